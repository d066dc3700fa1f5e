/*
 * Collects the members selected in the list fragment's adapter and opens the permission group
 * screen for their uids with request code 3.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class ManagePermissionClickListener implements View.OnClickListener {
    final GuildGroupMemberListFragment fragment;

    public ManagePermissionClickListener(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<GuildGroupMemberInfo> selectedList = this.fragment.adapter.getSelectedMembers();
        // The array has one slot per selected member, so an empty selection sends an empty array.
        long[] memberId = new long[selectedList.size()];
        for (int i = 0; i < selectedList.size(); i++) {
            GuildGroupMemberInfo groupMemberInfo = selectedList.get(i);
            memberId[i] = groupMemberInfo.uid;
            // Each member object is put in TempObjectStore under its uid as decimal text. For
            // example, uid 42 is stored under "42", which matches the ids in the array.
            TempObjectStore.getInstance().putObject(memberId[i] + "", groupMemberInfo);
        }
        ActPermissionGroup.startForResultFromFragment(this.fragment, 3, this.fragment.groupAccount, memberId);
    }
}
