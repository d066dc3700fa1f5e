/*
 * Copies the native .so libraries for the device's CPU architecture out of an APK zip into a
 * destination directory, keeping only each entry's bare file name. An entry is copied only if its
 * path has at least three segments and the second segment equals the architecture string from
 * CpuArchHelper, for example lib/X/libfoo.so with X that string. The result is false if any copy
 * fails or the zip cannot be read. Otherwise it is true, including when nothing matched.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 直接解压 cpu 对应的 so
 */
public class NativeLibExtractor {
    private static final String TAG = NativeLibExtractor.class.getSimpleName();

    public static boolean extractLibs(Context context, File apk, File desDir) {

        // Starts true and is ANDed with each copy's outcome, so one failed copy makes the final
        // result false.
        boolean result = true;

        final String cpuArch = CpuArchHelper.getCpuArch(context);
        Log.d(TAG, "cpu_architect " + cpuArch);

        try (ZipFile zipFile = new ZipFile(apk)) {
            Enumeration entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();

                // filter directories, only care file
                if (zipEntry.isDirectory()) continue;

                String zipEntryName = zipEntry.getName();
                // contains() is only a cheap prefilter; the exact folder match below decides
                // whether the entry is copied.
                if (!zipEntryName.endsWith(".so") || !zipEntryName.contains(cpuArch)) continue;

                    String[] split = zipEntryName.split("/");
                    // Requiring more than two segments guarantees split[1] is a folder name.
                    // lib/X/libfoo.so splits into three parts and passes, while X/libfoo.so has
                    // two and is skipped.
                    if (split.length > 2) {
                        Log.d(TAG, "zipEntryName " + zipEntryName);
                        Log.d(TAG, Arrays.toString(split));
                        if (split[1].equals(cpuArch)) {
                            Log.d(TAG, "cpu_architect" + cpuArch);
                            // copyEntry is evaluated before result, so an earlier failure does not
                            // short-circuit copying of later entries.
                            result = copyEntry(zipFile, zipEntry, desDir) && result;
                        }
                    }
            }


        } catch (IOException e) {
            // Any IOException, whether from opening the zip or from a copy, abandons the remaining
            // entries and returns false.
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    private static boolean copyEntry(ZipFile zipFile, ZipEntry zipEntry,
                                     File desDir) throws IOException {
        return FileUtils.copytoFile(zipFile.getInputStream(zipEntry), new File(desDir, getFileName(zipEntry.getName())));
    }


    /**
     * Keeps the text after the last slash. A name with no slash is returned whole, because
     * lastIndexOf gives -1 and substring then starts at 0.
     */
    private static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }
}
