/*
 * Routes clicks on the group management screen to their actions by view id. The actions cover
 * member add and remove lists, rename, the owner menu, admin and mute settings, icon picking,
 * verify options and group dismissal. Each case reads the group account or calls a static helper
 * of the fragment, then returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListActivity;
import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;
import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.client.picture.PictureActivity;

public class GroupManageClickListener implements View.OnClickListener {

    final GuildGroupManageFragment fragment;

    public GroupManageClickListener(GuildGroupManageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // A click from a view whose id is not listed does nothing.
        switch (v.getId()) {
            case R.id.guild_group_memeber_add_panerl:
                GuildGroupMemberListActivity.startAddGuildMemberToGroup(fragment.getActivity(), this.fragment.groupAccount);
                return;
            case R.id.rl_remove_group_member:
                GuildGroupMemberListActivity.startRemoveGuildGroupMember(this.fragment.getActivity(), this.fragment.groupAccount);
                return;
            case R.id.guild_group_name_panel:
                GuildGroupManageFragment.showEditNameDialog(fragment);
                return;
            case R.id.guild_group_leader_panel:
                GuildGroupManageFragment.showOwnerMenu(fragment);
                return;
            case R.id.guild_group_sum_manager_panel:
                // The admin settings fragment is pushed with a back stack and gets the management
                // fragment's list controller as its title bar.
                FgmAdminConfigGuildGroup.newInstanceWithBackStack(fragment
                        .getFragmentManager(),
                        this.fragment.groupAccount).setTitleBar(
                        GuildGroupManageFragment.getListController(fragment));
                return;
            case R.id.v_group_icon:
                // Opens the picture activity with requestType 1 and request code 1. Because the
                // fragment starts it, the chosen picture comes back to the fragment's
                // onActivityResult.
                Intent intent = new Intent(this.fragment.getActivity(), PictureActivity.class);
                intent.putExtra("requestType", 1);
                this.fragment.startActivityForResult(intent, 1);
                return;
            case R.id.guild_group_memeber_mute:
                // The mute fragment is created with newInstance rather than
                // newInstanceWithBackStack, unlike the admin settings case, but it gets the same
                // controller as its title bar.
                FgmMuteGuildGroupManager.newInstance(this.fragment.getFragmentManager(),
                        this.fragment.groupAccount).setTitleBar(GuildGroupManageFragment.getListController(fragment));
                return;
            case R.id.v_group_verify:
                GuildGroupManageFragment.showVerifyDialog(fragment);
                return;
            case R.id.btn_group_manage_delete:
                GuildGroupManageFragment.showDismissConfirm(fragment);
                return;
            default:
                return;
        }
    }

}
