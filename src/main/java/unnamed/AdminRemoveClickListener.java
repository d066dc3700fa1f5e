/*
 * Positive-button handler of the remove-admin confirmation dialog. It shows a loading indicator,
 * wraps the member's uid in a one-element list and asks the adapter's group service to delete that
 * admin from the adapter's group.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

class AdminRemoveClickListener implements View.OnClickListener {

    final GuildGroupMemberAdapter adapter;
    final GuildGroupMemberInfo member;
    final AlertDialogFgm dialog;

    AdminRemoveClickListener(GuildGroupMemberAdapter adapter, GuildGroupMemberInfo member, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingRes((Context) adapter.activity, R.string.admin_removing);
        List<Long> adminUids = new ArrayList<Long>();
        adminUids.add(member.uid);
        // AdminRemoveCallback reads this listener's dialog and adapter fields to close the dialog
        // and report errors, so both must stay set until the reply arrives.
        adapter.groupService.deleteGroupAdmin(adapter.groupId, adminUids, new AdminRemoveCallback(this, adapter.activity));
    }
}
