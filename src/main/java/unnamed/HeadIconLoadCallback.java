/*
 * Handles the result of loading the large head icon, closing any progress dialog first and then
 * showing the bitmap on success or an error toast with the code on failure.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

/**
 * Shows the large icon once loaded (the small one stays otherwise) and closes the progress.
 */
public class HeadIconLoadCallback extends ResultCallback {
    final ActivityUserHeadIcon activity;

    public HeadIconLoadCallback(ActivityUserHeadIcon activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // A success without a Bitmap in args[0] does nothing more, so the icon shown stays as it
        // was.
        if (result == 0 && args != null && args.length > 0 && args[0] instanceof Bitmap) {
            activity.headImage.setImageBitmap((Bitmap) args[0], activity.matrix, -1, -1);
        } else if (result != 0) {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        }
    }
}
