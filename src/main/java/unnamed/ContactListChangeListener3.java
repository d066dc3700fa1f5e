/*
 * Watches contact list additions, and when the account shown by the user detail activity is among
 * them, swaps the activity's add-friend button for the send-message button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

import java.util.List;

public class ContactListChangeListener3 extends ContactEventAdapter {
    final UserDetailActivity activity;

    private ContactListChangeListener3(UserDetailActivity activity) {
        this.activity = activity;
    }

    public ContactListChangeListener3(UserDetailActivity activity, UserDetailAccessMarker marker) {
        this(activity);
    }

    @Override
    public void onContactListChange(List<ContactInfo> addList) {
        // The base adapter handles the change first; the button swap runs after it.
        super.onContactListChange(addList);
        // A null list is ignored. Several entries with the matching account set the same
        // visibility twice, which does no harm.
        if (addList != null) {
            for (ContactInfo info : addList) {
                if (activity.account.equals(info.account)) {
                    activity.sendMessageButton.setVisibility(View.VISIBLE);
                    activity.addFriendButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
