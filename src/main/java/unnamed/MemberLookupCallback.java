/*
 * Receives a loaded member map and posts to the main thread a lookup of one account in it, so the
 * caller's ResultCallback gets that member or null.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.Map;

class MemberLookupCallback implements MemberListCallback4 {
    final InterestGroupCache cache;
    final ResultCallback callback;
    /**
     * Holds whatever account the third constructor argument gives; InterestGroupCache.lookupMember
     * passes the member account here.
     */
    final String groupAccount;

    MemberLookupCallback(InterestGroupCache cache, ResultCallback callback, String groupAccount) {
        this.cache = cache;
        this.callback = callback;
        this.groupAccount = groupAccount;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // Nothing is posted when there is no callback.
        if (callback != null) {
            cache.manager.postToMainThread(new MemberLookupResultRunnable(this, members));
        }
    }
}
