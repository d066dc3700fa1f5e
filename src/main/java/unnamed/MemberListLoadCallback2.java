/*
 * Appends a loaded page of members to the list fragment's adapter and redraws it, or shows an
 * error toast with the code.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class MemberListLoadCallback2 extends DelegatingCallback {
    final GuildGroupMemberListFragment fragment;

    public MemberListLoadCallback2(GuildGroupMemberListFragment fragment, Object result) {
        super(result);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(int err, String msg, Object... attached) {
        if (err != 0) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), err, msg);
            return;
        }
        List<GuildGroupMemberInfo> newMembers = (List) attached[0];
        // The log tag comes from the fragment's static getLogTag.
        Log.d(GuildGroupMemberListFragment.getLogTag(this.fragment), "onResult --> member" + newMembers.size());
        this.fragment.adapter.appendItems(newMembers);
        this.fragment.adapter.notifyDataSetChanged();
        // A page shorter than 50 ends paging. For example, 50 items leave more loading possible,
        // while 49 calls setNoMore.
        if (newMembers.size() < 50) {
            this.fragment.listView.setNoMore();
        }
    }
}
