/*
 * Copies a file into the app's persistence directory under a timestamped name and reports the
 * result by toast. On success it asks the media scanner to index the copy and records its path in
 * preferences. The scan helpers broadcast MEDIA_SCANNER_SCAN_FILE for either a path or a Uri, and
 * the storage check shows its own toast when external storage isn't mounted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;

public class ImageFileUtils {

    public static void copyImageToAppDir(Context context, String path) {
        copyFileToAppDir(context, path, ".jpg");
    }

    public static void copyFileToAppDir(Context context, String path, String extName) {
        // A blank path does nothing silently. Unmounted storage copies nothing, with the toast
        // coming from isExternalStorageMounted.
        if (!StringUtils.isBlank(path) && isExternalStorageMounted(context)) {
            String appDir = AppConfig.getFileConfig().getAppPersistenceDirPath("TT");
            // The name is img_ followed by the current millisecond time and the given extension,
            // for example img_<millis>.jpg from copyImageToAppDir.
            String fileName = "img_" + System.currentTimeMillis() + extName;
            String fileFullName = appDir + fileName;
            if (FileUtils.copyFile(path, fileFullName)) {
                UiHelper.showToastMessage(context, context.getString(R.string.save_to_sdcard, fileFullName));
                scanMediaFile(context, fileFullName);
                // The saved path is stored under last_pick_up_recent_image in the tt_voice_app
                // preferences, but only when the copy succeeds.
                ResourceHelper.getPreferencesProxy("tt_voice_app").putString("last_pick_up_recent_image", fileFullName);
                return;
            }
            UiHelper.showToastMessage(context, context.getString(R.string.failed_save_to_sdcard));
        }
    }

    public static void scanMediaFile(Context context, String absPath) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(absPath)));
        context.sendBroadcast(intent);
    }

    public static void scanMediaUri(Context context, Uri uri) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static boolean isExternalStorageMounted(Context context) {
        // This is the string value of Environment.MEDIA_MOUNTED. Any other state shows a toast and
        // returns false.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return true;
        }
        UiHelper.showToastMessage(context, context.getString(R.string.save_failed_no_sd_card));
        return false;
    }

}
