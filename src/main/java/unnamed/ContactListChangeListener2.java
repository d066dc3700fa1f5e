/*
 * Hides the card fragment's add friend button as soon as the viewed user shows up in a changed
 * contact list.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.client.guild.group.MyGroupCardFragment;

import java.util.List;

public class ContactListChangeListener2 extends ContactEventAdapter {
    final MyGroupCardFragment fragment;

    private ContactListChangeListener2(MyGroupCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The callback argument is not kept, and this constructor forwards to the private one with
     * only the fragment.
     */
    public ContactListChangeListener2(MyGroupCardFragment fragment, MemberInfoCallback memberInfoCallback) {
        this(fragment);
    }

    @Override
    public void onContactListChange(List<ContactInfo> contacts) {
        super.onContactListChange(contacts);
        // A null list is skipped. Nothing happens while userInfo is null; otherwise the button is
        // hidden once any contact's account equals the loaded user's account.
        if (contacts != null) {
            for (ContactInfo info : contacts) {
                if (this.fragment.userInfo != null && this.fragment.userInfo.account.equals(info.account)) {
                    this.fragment.addFriendButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
