/*
 * Result callback for a contact remark edit: result code 0 counts as success and shows a success
 * toast before finishing the activity, while any other code goes to the error toast together with
 * its message.
 */
package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfoModify;

/**
 * Closes the progress; on success also the screen, on failure the error is shown.
 */
public class RemarkContactCallback extends ResultCallback {
    final ActivityUserInfoModify activity;

    public RemarkContactCallback(ActivityUserInfoModify activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // The progress dialog field can be null, so it is checked before dismissal.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (result == 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.user_detail_friend_edit_remark_name_success));
            activity.finish();
        } else {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        }
    }
}
