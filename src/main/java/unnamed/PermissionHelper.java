/*
 * Checks and requests Android runtime permissions through the support library.
 * checkAndRequestPermissions is the shared entry point: it returns true when every permission is
 * already granted. Otherwise it starts a request and returns false, so the answer arrives later in
 * the activity's permission callback, where verifyPermissions checks the grant results.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    /**
     * Storage permission is also required for this to be true.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && StoragePermissionChecker.hasStoragePermission(context);
    }

    @TargetApi(16)
    public static boolean requestAppPermissions(Activity activity, int requestCode) {
        String[] permissions;
        // READ_EXTERNAL_STORAGE exists only from API 16, so older devices request just the other
        // three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        return checkAndRequestPermissions(activity, permissions, requestCode);
    }

    public static boolean verifyPermissions(String[] permissions, int[] grantResults) {
        // Empty arrays, as returned when the request is interrupted, count as not granted.
        if (permissions.length == 0 || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // 0 is PERMISSION_GRANTED, and a single denial fails the whole set.
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean needRequest = false;
        // The loop stops at the first missing permission; one is enough to request the whole array
        // again.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
                break;
            }
        }
        if (needRequest) {
            boolean shouldShowRationale = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    shouldShowRationale = true;
                    break;
                }
            }
            if (shouldShowRationale) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
            // false means a request has been started, not that any permission was denied.
            return false;
        }
        return true;
    }
}
