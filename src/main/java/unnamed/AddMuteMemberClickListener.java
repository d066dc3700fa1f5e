/*
 * Opens the member-invite screen for the mute manager's group when clicked. It passes the
 * manager's fragment manager and group account, then hands the manager's title bar to the returned
 * object.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

public class AddMuteMemberClickListener implements View.OnClickListener {
    final FgmMuteGuildGroupManager manager;

    public AddMuteMemberClickListener(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        GuildGroupMemberListFragment.showInviteMembers(manager.getFragmentManager(), manager.groupAccount).setTitleBar(manager.titleBar);
    }
}
