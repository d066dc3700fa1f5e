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
        // Handles clicks for several views by id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.add_member_imgv:
                GuildGroupMemberListActivity.startAddGuildMemberToGroup(fragment.getActivity(), this.fragment.groupAccount);
                return;
            case R.id.remove_member_imgv:
                GuildGroupMemberListActivity.startRemoveGuildGroupMember(this.fragment.getActivity(), this.fragment.groupAccount);
                return;
            case R.id.name_brief_imgv:
                GuildGroupManageFragment.showEditNameDialog(fragment);
                return;
            case R.id.owner_info_imgv:
                GuildGroupManageFragment.showOwnerMenu(fragment);
                return;
            case R.id.admin_config_imgv:
                // Passes the fragment's list controller on as the title bar of the pushed admin
                // screen.
                FgmAdminConfigGuildGroup.newInstanceWithBackStack(fragment
                        .getFragmentManager(),
                        this.fragment.groupAccount).setTitleBar(
                        GuildGroupManageFragment.getListController(fragment));
                return;
            case R.id.group_icon_img_manage:
                Intent intent = new Intent(this.fragment.getActivity(), PictureActivity.class);
                // requestType 1 is read by PictureActivity.
                intent.putExtra("requestType", 1);
                // The result comes back to this fragment's onActivityResult with request code 1.
                this.fragment.startActivityForResult(intent, 1);
                return;
            case R.id.mute_member_img_manage:
                // The mute manager gets the same list controller as its title bar.
                FgmMuteGuildGroupManager.newInstance(this.fragment.getFragmentManager(),
                        this.fragment.groupAccount).setTitleBar(GuildGroupManageFragment.getListController(fragment));
                return;
            case R.id.verify_info_imgv:
                GuildGroupManageFragment.showVerifyDialog(fragment);
                return;
            case R.id.dismiss_group_txt:
                // Dismissing only asks for confirmation here; the request is sent from the confirm
                // dialog.
                GuildGroupManageFragment.showDismissConfirm(fragment);
                return;
            default:
                return;
        }
    }

}
