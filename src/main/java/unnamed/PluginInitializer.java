/*
 * Installs the plugin hooks at startup. init first replaces the process's ActivityThread
 * Instrumentation with a PluginInstrumentation that wraps the original. It then sets the
 * application's package class loader to the loader that PluginManager creates. Both steps use
 * reflection on framework fields.
 */
package unnamed;

import android.app.Instrumentation;
import android.content.Context;
import android.util.Log;

import com.rennonix.ga.base.util.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PluginInitializer {

    public static void init(Context context) {
        // If the Instrumentation swap fails, the error is only printed, and the class loader step
        // still runs.
        replaceInstrumentation();
        updateClassLoader(context);
    }

    private static void replaceInstrumentation() {
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = atClass.getMethod("currentActivityThread");
            // currentActivityThread is static, hence the null receiver.
            Object at = currentActivityThreadMethod.invoke(null);
            Field instField = atClass.getDeclaredField("mInstrumentation");
            instField.setAccessible(true);
            instField.set(at, new PluginInstrumentation((Instrumentation) instField.get(at)));
            Log.d("OpenPlugin", "replace instrumentation succ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void updateClassLoader(Context context) {
        ClassLoader parent = PluginManager.getInstance().createClassLoader(context);
        try {
            // Follows the context's mBase field and then mPackageInfo to reach the object whose
            // mClassLoader is replaced.
            Object loadedApk = ReflectUtils.getFieldValues(context, "mBase.mPackageInfo");
            ReflectUtils.setFieldValue(loadedApk, "mClassLoader", parent);
            Log.d("OpenPlugin", "update application classloader succ");
        } catch (Exception e) {
            // Unlike the Instrumentation step, a failure here stops the caller with a
            // RuntimeException.
            throw new RuntimeException("can not change application classloader " + e.getMessage());
        }
    }

}
