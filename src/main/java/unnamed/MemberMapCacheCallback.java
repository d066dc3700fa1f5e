/*
 * Serves the table-load path of loadMemberInfoMap: it stores the loaded member map in the cache
 * under its group account, then passes the same map to the waiting callback.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.Map;

class MemberMapCacheCallback implements MemberListCallback4 {
    final InterestGroupCache cache;
    final String groupAccount;
    final MemberListCallback4 callback;

    MemberMapCacheCallback(InterestGroupCache cache, String groupAccount, MemberListCallback4 callback) {
        this.cache = cache;
        this.groupAccount = groupAccount;
        this.callback = callback;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // Storing before passing on lets the next callback, such as MemberSearchCallback2, read
        // the map back from the cache.
        cache.memberInfoMap.put(groupAccount, members);
        if (callback != null) {
            callback.onMembersLoaded(members);
        }
    }
}
