/*
 * Checks and requests the camera permission; the request goes through PermissionHelper, which
 * prompts only when the permission is not yet granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

public class CameraPermissionHelper {
    public static boolean hasCameraPermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as not granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        PermissionHelper.checkAndRequestPermissions(activity, new String[]{"android.permission.CAMERA"}, requestCode);
    }
}
