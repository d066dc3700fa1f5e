/*
 * Routes taps on the group management rows of the rights screen to the matching guild group
 * activity, each started from the fragment's activity. No state is kept beyond the fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.group.GuildGroupManageListActivity;
import com.rennonix.ga.client.guild.group.manager.ActSortGuildGroup;
import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.client.guild.rights.manage.GuildGroupMangeOverFragment;

public class GroupManageClickListener2 implements View.OnClickListener {
    final GuildGroupMangeOverFragment fragment;

    public GroupManageClickListener2(GuildGroupMangeOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. the set row opens the group sort screen, and unknown
        // ids are ignored.
        switch (v.getId()) {
            // The edit row opens group creation, the join row opens game group deletion, and the
            // owner row opens the group manage list.
            case R.id.guild_rights_manage_group_edit_layout:
                GuildGroupCreateActivity.start(this.fragment.getActivity());
                return;
            case R.id.guild_rights_manage_group_set_layout:
                ActSortGuildGroup.start(this.fragment.getActivity());
                return;
            case R.id.guild_rights_manage_group_join_layout:
                GuildGameGroupDeleteActivity.start(this.fragment.getActivity());
                return;
            case R.id.guild_rights_manage_group_owner_layout:
                GuildGroupManageListActivity.start(this.fragment.getActivity());
                return;
            default:
                return;
        }
    }
}
