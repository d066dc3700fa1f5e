package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;

/**
 * Result of the friend request sent from the verify screen: success closes the screen with
 * RESULT_OK, an error only toasts.
 */
public class AddFriendVerifyResultCallback extends ResultCallback {
    final ActivityAddFriendVerify activity;

    public AddFriendVerifyResultCallback(ActivityAddFriendVerify activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int error, String msg, Object... objects) {
        UiHelper.dismissLoading();
        if (error == 0) {
            Toast.makeText(activity, R.string.verify_apply_sended, Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            UiHelper.showErrorToastWithCode(activity, error, msg);
        }
    }
}
