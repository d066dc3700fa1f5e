/*
 * Brings a group's cached member map in line with a new member list, then replaces the stored rows
 * in one database call.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MemberSyncCallback implements MemberListCallback4 {
    final List newMembers;
    final String groupAccount;
    final InterestGroupCache cache;

    MemberSyncCallback(InterestGroupCache cache, List newMembers, String groupAccount) {
        this.cache = cache;
        this.newMembers = newMembers;
        this.groupAccount = groupAccount;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // The copy makes every current account a deletion candidate, and because it is separate,
        // changing members in the loop does not disturb it; each account in the new list is struck
        // off and put into the map, so the accounts left are those missing from the new list.
        Map<String, InterestGroupMemberInfo> removeMap = new HashMap<>(members);

        List<InterestGroupMemberInfo> deleteMembers = new ArrayList<>();
        Iterator iterator = newMembers.iterator();
        while (iterator.hasNext()) {
            InterestGroupMemberInfo newMember = (InterestGroupMemberInfo) iterator.next();
            removeMap.remove(newMember.getAccount());
            members.put(newMember.getAccount(), newMember);
        }

        // For example, current {A, B, C} and new list [B, D] leave candidates {A, C}; after they
        // are removed the map is {B, D}, and the table is given B and D to write and A and C to
        // delete.
        deleteMembers.addAll(removeMap.values());

        for (InterestGroupMemberInfo memberInfo : deleteMembers) {
            Log.d(cache.manager.className, "memberInfo = " + memberInfo);
            members.remove(memberInfo.getAccount());
        }

        // replace database
        cache.dbHelper.replaceMembers(groupAccount, newMembers, deleteMembers, new MemberSyncDbCallback(this));
    }
}
