/*
 * Once loadMemberInfoMap has made the group's members available, runs the keyword filter and posts
 * the matches to the main thread.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;
import java.util.Map;

class MemberSearchCallback2 implements MemberListCallback4 {
    final InterestGroupCache cache;
    final String groupAccount;
    final CharSequence keyword;
    final ResultCallback callback;

    MemberSearchCallback2(InterestGroupCache cache, String groupAccount, CharSequence keyword, ResultCallback callback) {
        this.cache = cache;
        this.groupAccount = groupAccount;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // The map passed in is not read; filterMembers looks the group up in cache.memberInfoMap,
        // which either already held it or was filled by MemberMapCacheCallback just before this
        // call.
        List<InterestGroupMemberInfo> results = cache.filterMembers(groupAccount, keyword);
        // The filter runs even without a callback, but then nothing is posted.
        if (callback != null) {
            cache.manager.postToMainThread(new MemberSearchResultRunnable(this, results));
        }
    }
}
