/*
 * Removes one member from a loaded member map and lowers the cached group's member count to match.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.Map;

class MemberRemovalCallback implements MemberListCallback4 {
    final InterestGroupCache cache;
    final String account;
    final String groupAccount;

    MemberRemovalCallback(InterestGroupCache cache, String account, String groupAccount) {
        this.cache = cache;
        this.account = account;
        this.groupAccount = groupAccount;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // A null map means nothing was loaded, so neither the map nor the count changes.
        if (members != null) {
            members.remove(account);

            InterestGroupContact contact = cache.contactMap.get(groupAccount);
            if (contact != null) {
                // The count never goes below zero: 5 becomes 4, and 0 stays 0.
                int count = contact.getGroupMemCount();
                if (count > 0) {
                    count--;
                }
                contact.setGroupMemCount(count);
            }
        }
    }
}
