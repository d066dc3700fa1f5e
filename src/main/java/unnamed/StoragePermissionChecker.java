/*
 * Reports whether external storage access is granted: from API 16 both write and read permissions
 * must be granted, and below that only write is checked.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class StoragePermissionChecker {

    public static boolean hasStoragePermission(final Context context) {
        // The initial true is always overwritten by one of the branches.
        boolean hasStoragePermission = true;
        // READ_EXTERNAL_STORAGE exists only from API 16, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hasStoragePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasStoragePermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return hasStoragePermission;
    }
}
