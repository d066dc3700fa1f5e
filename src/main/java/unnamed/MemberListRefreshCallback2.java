/*
 * Puts refreshed members at the front of the fragment's adapter and redraws the list, or shows an
 * error toast with the code.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class MemberListRefreshCallback2 extends DelegatingCallback {
    final GuildGroupMemberListFragment fragment;

    public MemberListRefreshCallback2(GuildGroupMemberListFragment fragment, Object result) {
        super(result);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(int err, String msg, Object... attached) {
        if (err != 0) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), err, msg);
            return;
        }
        List<GuildGroupMemberInfo> newMember = (List) attached[0];
        Log.d(this.fragment.tag, "onResult --> member" + newMember.size());
        // Unlike the load callback, this one never calls setNoMore, whatever the count.
        this.fragment.adapter.prependItems(newMember);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
