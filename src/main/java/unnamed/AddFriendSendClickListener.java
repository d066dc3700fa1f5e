package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;

/**
 * Send action of the title bar: sends the friend request with the field's text.
 */
public class AddFriendSendClickListener implements View.OnClickListener {
    final ActivityAddFriendVerify activity;

    public AddFriendSendClickListener(ActivityAddFriendVerify activityAddFriendVerify) {
        this.activity = activityAddFriendVerify;
    }

    @Override
    public void onClick(View v) {
        activity.requestAddFriend();
    }
}
