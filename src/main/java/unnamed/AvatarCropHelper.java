/*
 * Launches a square image crop on a local file and sends the result back with request code 3, from
 * either a fragment or an activity. When the caller gives no output Uri, a file Uri is made in a
 * "temp" folder under the app's face directory, named by an MD5 of the current time. A chosen path
 * can also be stored in the "pre_upload_face" preferences, keyed by the account.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;

import java.io.File;

public class AvatarCropHelper {

    public static void startCropForFragment(Fragment f, String tempLocalImagePath, Uri output) {
        Intent intent = buildCropIntent(f.getActivity(), tempLocalImagePath, output);
        f.startActivityForResult(intent, 3);
    }

    public static void startCropForActivity(Activity activity, String tempLocalImagePath, Uri output) {
        Intent intent = buildCropIntent(activity, tempLocalImagePath, output);
        activity.startActivityForResult(intent, 3);
    }

    private static Intent buildCropIntent(Context context, String tempLocalImagePath, Uri output) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setClass(context, CropImageActivity.class);
        Uri uri = Uri.parse("file://" + tempLocalImagePath);
        if (output == null) {
            output = createOutputUri();
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with outputX and outputY of 640 asks for a 640 by 640 JPEG written to the
        // output Uri, and return-data false keeps the bitmap out of the result Intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("return-data", false);
        return intent;
    }

    public static Uri createOutputUri() {
        String outputPath = AppConfig.getFileConfig().getAppFaceDirPath();
        // The name depends only on the millisecond, so two calls in the same millisecond produce
        // the same file Uri.
        String photoFileName = DigestUtils.md5("" + System.currentTimeMillis());
        File file = new File(outputPath, "temp");
        // The temp folder and any missing parents are created on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        return Uri.parse("file://" + new File(file, photoFileName).getAbsolutePath());
    }

    public static void savePreUploadPath(String account, String path) {
        // Spaces are stripped from the key, so "a b" and "ab" share one stored path.
        ResourceHelper.getPreferencesProxy("pre_upload_face").putString(account.replace(" ", ""), path);
    }

}
