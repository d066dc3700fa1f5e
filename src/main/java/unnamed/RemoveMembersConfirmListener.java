/*
 * Performs the bulk removal once the user confirms. It dismisses the dialog, shows loading, turns
 * the chosen member objects into uids, and calls deleteGroupMemberByUid on the GuildGroupService
 * obtained from ManagerProxy.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

class RemoveMembersConfirmListener implements View.OnClickListener {
    final RemoveMembersClickListener parent;
    final AlertDialogFgm dialog;
    /**
     * The elements are cast to GuildGroupMemberInfo in onClick, so any other element type fails
     * there with a ClassCastException.
     */
    final List members;

    RemoveMembersConfirmListener(RemoveMembersClickListener parent, AlertDialogFgm alertDialogFgm, List list) {
        this.parent = parent;
        this.dialog = alertDialogFgm;
        this.members = list;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        UiHelper.showLoadingRes((Context) this.parent.fragment.getActivity(), R.string.pend_tip_delete_groupmember_waiting);
        List<Long> deletedMembers = new ArrayList();
        for (int i = 0; i < this.members.size(); i++) {
            deletedMembers.add(Long.valueOf(((GuildGroupMemberInfo) this.members.get(i)).uid));
        }
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupMemberByUid(this.parent.fragment.groupId, deletedMembers, new RemoveMembersCallback(this, this.parent.fragment));
    }
}
