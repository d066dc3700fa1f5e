package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;

/**
 * Clears the request message; the text watcher then updates the counter.
 */
public class AddFriendClearClickListener implements View.OnClickListener {
    final ActivityAddFriendVerify activity;

    public AddFriendClearClickListener(ActivityAddFriendVerify activityAddFriendVerify) {
        this.activity = activityAddFriendVerify;
    }

    @Override
    public void onClick(View v) {
        activity.verifyInput.setText("");
    }
}
