package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfo;

/**
 * Result of uploading a new avatar from the profile screen: closes the progress dialog, then
 * shows the new avatar or the error.
 */
public class IconUploadCallback extends ResultCallback {
    final ActivityUserInfo activity;

    public IconUploadCallback(ActivityUserInfo activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (result == 0) {
            if (activity.pickedBitmap != null) {
                activity.avatarView.setImageBitmap(activity.pickedBitmap);
            }
        } else {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        }
    }
}
