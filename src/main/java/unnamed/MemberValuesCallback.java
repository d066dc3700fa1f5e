/*
 * Copies all members of a loaded map into a new list and posts it to the main thread for whoever
 * called InterestGroupCache.getMembers.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MemberValuesCallback implements MemberListCallback4 {
    final InterestGroupCache cache;
    final ResultCallback callback;

    MemberValuesCallback(InterestGroupCache cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onMembersLoaded(Map<String, InterestGroupMemberInfo> members) {
        // The copy keeps the posted list apart from later changes to the cached map; unlike the
        // search and lookup callbacks, this one posts even when the callback is null, and the
        // runnable checks for that.
        List results = new ArrayList();
        results.addAll(members.values());
        cache.manager.postToMainThread(new MemberValuesResultRunnable(this, results));
    }
}
