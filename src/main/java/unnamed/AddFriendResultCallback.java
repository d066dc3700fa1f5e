/*
 * Handles the reply to a friend request sent from the user detail screen. On success it shows a
 * notice, replaces the add button with a visible, clickable send-message button and clears the
 * pending-verify flag. Any nonzero error instead shows an error toast with the code.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class AddFriendResultCallback extends ResultCallback {
    final UserDetailActivity activity;

    public AddFriendResultCallback(UserDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int error, String msg, Object... objects) {
        // Zero means success; on any other code the buttons and the pending flag are left as they
        // were.
        if (error == 0) {
            Toast.makeText(activity, R.string.verify_apply_sended, Toast.LENGTH_LONG).show();
            activity.sendMessageButton.setClickable(true);
            activity.sendMessageButton.setVisibility(View.VISIBLE);
            activity.sendMessageButton.setText(activity.getString(R.string.send_message));
            activity.addFriendButton.setVisibility(View.GONE);
            activity.hasPendingVerify = false;
        } else {
            UiHelper.showErrorToastWithCode(activity, error, msg);
        }
    }
}
