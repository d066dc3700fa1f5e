/*
 * Unmutes the member that GuildMemberAdapter2 stored in the clicked view's tag. It sends a request
 * for the manager's group and shows a loading message until UnmuteMemberCallback runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class UnmuteMemberClickListener implements View.OnClickListener {
    final FgmMuteGuildGroupManager manager;

    public UnmuteMemberClickListener(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        GuildGroupMemberInfo guildgroupmemberinfo = (GuildGroupMemberInfo) view.getTag();
        // The service takes a list of uids, so the single member's uid is wrapped in a one-element
        // list.
        List<Long> list = new ArrayList<>();
        list.add(Long.valueOf(guildgroupmemberinfo.uid));
        UiHelper.showLoadingRes((Context) manager.getActivity(), R.string.unmute_in_progress);
        manager.groupService.unmuteGroupMember(manager.groupUid, list, new UnmuteMemberCallback(this, manager));
    }
}
