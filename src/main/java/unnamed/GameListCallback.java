/*
 * Handles an account list result for the user detail screen. When the shown account is in the
 * list, it marks sending as locked, gives the send button its locked text and keeps it clickable
 * and visible, and restyles the add-friend button with the lock stroke background and secondary
 * text color. Non-zero result codes and empty lists change nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GameListCallback extends ResultCallback {

    final UserDetailActivity activity;

    public GameListCallback(UserDetailActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... objs) {
        if (resultCode == 0) {
            List<String> accountList = new ArrayList<>();
            // Expects a list of account strings as the first result object and copies it before
            // the lookup.
            accountList.addAll((List<String>) objs[0]);
            if (accountList.size() == 0) return;
            if (accountList.contains(activity.account)) {
                activity.sendLocked = true;
                activity.sendMessageButton.setText(activity.getString(R.string.user_detail_send_message_locked));
                activity.sendMessageButton.setClickable(true);
                activity.sendMessageButton.setVisibility(View.VISIBLE);
                activity.addFriendButton.setBackgroundResource(R.drawable.bg_stroke_lock);
                activity.addFriendButton.setTextColor(activity.getResources().getColor(R.color.color_secondary_content));
                activity.addFriendButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
