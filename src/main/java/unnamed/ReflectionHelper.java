package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Second-dex install for the platforms below API 21, which load only classes.dex: classes2.dex is
 * copied out of the APK and added to the dex elements of the app class loader (DexInjector). The
 * reflection helpers look fields and methods up through the class hierarchy.
 */
public class ReflectionHelper {

    private static final String TAG = "loadDex";

    public static void install(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            File dexDir = new File(info.dataDir, "secondary-dexes");
            dexDir.mkdirs();
            File dexFile = new File(dexDir, "classes2.dex");
            if (!extractDex(info.sourceDir, dexFile)) {
                Log.i(TAG, "no classes2.dex in " + info.sourceDir);
                return;
            }
            DexInjector.inject(context.getClassLoader(), Arrays.asList(dexFile), dexDir);
            Log.i(TAG, "classes2.dex installed");
        } catch (Exception e) {
            throw new RuntimeException("second dex install failed", e);
        }
    }

    /**
     * Copies classes2.dex out of the APK unless a copy of the same size is there. Returns false
     * when the APK has no second dex.
     */
    private static boolean extractDex(String apkPath, File dexFile) throws IOException {
        ZipFile apk = new ZipFile(apkPath);
        try {
            ZipEntry entry = apk.getEntry("classes2.dex");
            if (entry == null) {
                return false;
            }
            if (dexFile.exists() && dexFile.length() == entry.getSize()) {
                return true;
            }
            InputStream in = apk.getInputStream(entry);
            OutputStream out = new FileOutputStream(dexFile);
            try {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } finally {
            apk.close();
        }
    }

    public static Field getField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Method getMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes)
                + " not found in " + instance.getClass());
    }

    /**
     * Sets the array field to its old elements followed by the given ones, so the loader keeps
     * its first dex.
     */
    public static void setField(Object instance, String name, Object[] extraElements)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = getField(instance, name);
        Object[] original = (Object[]) field.get(instance);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(),
                original.length + extraElements.length);
        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);
        field.set(instance, combined);
    }
}
