/*
 * Handles a choice in the user detail more menu. It closes the menu first, then maps item 0 to the
 * remark dialog, item 1 to sending a card and item 2 to deleting the friend.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class UserDetailMenuListener implements OnItemClickListener2 {
    final UserDetailActivity activity;

    public UserDetailMenuListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index) {
        activity.morePopupMenu.dismiss();
        switch (index) {
        case 0:
            activity.remarkNameAlert();
            return;
        case 1:
            activity.sendCard();
            return;
        case 2:
            activity.deleteFriends();
            return;
        // Any other index only closes the menu.
        default:
            return;
        }
    }
}
