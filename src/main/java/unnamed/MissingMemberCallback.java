/*
 * Adds placeholder members to a group's cached member map for accounts the map does not hold yet.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MissingMemberCallback implements MemberListCallback4 {
    final InterestGroupCache cache;
    final List members;

    MissingMemberCallback(InterestGroupCache cache, List members) {
        this.cache = cache;
        this.members = members;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> memMap) {
        // Each account that is not yet a key gets a new InterestGroupMemberInfo with only its
        // account set, and existing entries are left alone; an account listed twice is added once,
        // because the second time finds the key. The map is the cache's own, so the change shows
        // at once, with no database write.
        Iterator iterator = members.iterator();
        while (iterator.hasNext()) {
            String memberId = (String) iterator.next();
            if (!memMap.containsKey(memberId)) {
                InterestGroupMemberInfo member = new InterestGroupMemberInfo();
                member.setAccount(memberId);
                memMap.put(member.getAccount(), member);
            }
        }
    }
}
