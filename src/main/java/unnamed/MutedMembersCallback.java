package unnamed;

import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a group member lookup for muted members: failures are passed straight to the outer
 * callback, and successes go on to member selection.
 */
class MutedMembersCallback extends ResultCallback {
    final GuildGroupManager manager;
    final ResultCallback callback;

    MutedMembersCallback(GuildGroupManager manager, Object target, ResultCallback callback) {
        super(target);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int ret, String msg, Object... data) {
        if (ret != 0) {
            if (callback != null) {
                // The caller always receives a list, even on failure, so it needs no null check.
                callback.onResult(ret, msg, new ArrayList<String>());
            }
            return;
        }
        // On success the first data item is the group's member list; the muted ones are picked
        // from it.
        List<GuildGroupMemberInfo> list = (List<GuildGroupMemberInfo>) data[0];
        manager.selectMutedMembersAndInvokeSuccess(list, callback);
    }
}
