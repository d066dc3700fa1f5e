/*
 * Handles picks in a list dialog on the group management screen. The dialog closes first; then
 * position 0 opens the owner configuration activity and position 1 opens the owner permission
 * fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class GroupManageItemListener implements AdapterView.OnItemClickListener {

    final GuildGroupManageFragment fragment;
    final TTListDialog dialog;

    public GroupManageItemListener(GuildGroupManageFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes for every position, even positions that have no action.
        dialog.dismiss();
        switch (position) {
            case 0:
                // Position 0 needs only the host activity and the group account.
                GroupAdminConfigActivity.startOwnerConfig(this.fragment.getActivity(),
                        this.fragment.groupAccount);
                return;
            case 1:
                // Position 1 needs the fragment's ownerInfo, with its account and uid, to be
                // loaded already, along with the group account.
                GuildGroupOwnerPermissionFragment.newKeeperFragment(fragment.getFragmentManager(),
                        this.fragment.ownerInfo.account,
                        this.fragment.groupAccount,
                        this.fragment.ownerInfo.uid);
                return;
            default:
                return;
        }
    }

}
