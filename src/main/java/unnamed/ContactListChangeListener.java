/*
 * Reacts to contact-list events for the temporary group settings screen. Only the full
 * contact-list change is handled: it logs the group account, then redraws the member grid if any
 * changed contact's account matches a member's userAccount. The new-contact and banded-contact
 * events are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.model.group.GroupMemberInfo;
import com.rennonix.ga.service.contact.IContactEvent.ContactListChangeHandler;

import java.util.List;

public class ContactListChangeListener implements ContactListChangeHandler {
    final FgmTemgGroupConfig config;

    public ContactListChangeListener(FgmTemgGroupConfig fragment) {
        this.config = fragment;
    }

    @Override
    public void onNewContactListChange(List<RecentContact> list) {
    }

    @Override
    public void onBandedContactListChange(List<ContactInfo> banded) {
    }

    @Override
    public void onContactListChange(List<ContactInfo> contactList) {
        Log.d(FgmTemgGroupConfig.getTag(this.config), new StringBuilder("onContactListChange").append(FgmTemgGroupConfig.getGroupAccount(this.config)).toString());
        // This list also holds the "+" and "-" action entries, so their account strings take part
        // in the comparison.
        List<GroupMemberInfo> temp = this.config.memberAdapter.getMembers();
        // Refresh once if any changed contact is a member of this group
        for (int i = 0; i < contactList.size(); i++) {
            String account = contactList.get(i).account;
            int j = 0;
            while (j < temp.size()) {
                if (!account.equals(temp.get(j).userAccount)) {
                    j++;
                } else {
                    // Returning here leaves both loops at the first match; an empty contact list
                    // or no match leaves the grid untouched.
                    this.config.memberAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
