/*
 * Handles the result of saving a contact's remark name. It hides the loading indicator, then on
 * code 0 passes the name captured at construction to the activity's remarkNameUpdate and shows a
 * short success toast; otherwise it shows an error toast with the code and message.
 */
package unnamed;

import android.widget.Toast;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class RemarkNameCallback extends ResultCallback {

    final UserDetailActivity activity;
    final String remarkName;

    public RemarkNameCallback(UserDetailActivity activity, Object tag, String remarkName) {
        super(tag);
        this.activity = activity;
        this.remarkName = remarkName;
    }

    @Override public void onResult(int resultCode, String resultMsg, Object... objs) {
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            // The activity gets the new name only after code 0, so a failed save leaves the shown
            // name as it was.
            activity.remarkNameUpdate(remarkName);
            Toast.makeText(
                activity,
                activity.getString(R.string.user_detail_friend_edit_remark_name_success),
                Toast.LENGTH_SHORT).show();
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, resultMsg);
        }
    }
}
