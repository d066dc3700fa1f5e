/*
 * Click handler for the "+" member cell: it clears the adapter's edit-mode flag and opens the
 * add-member screen for this temporary group, passing the group's account.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

class AddMemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter3 adapter;

    AddMemberClickListener(GroupMemberAdapter3 groupMemberAdapter3) {
        this.adapter = groupMemberAdapter3;
    }

    @Override
    public void onClick(View v) {
        this.adapter.editMode = false;
        NavigationUtil.startTempGroupAddActivityWithTarget(this.adapter.config.getActivity(), FgmTemgGroupConfig.getGroupAccount(this.adapter.config));
    }
}
