/*
 * Confirm handler that deletes one member from the adapter's group, by uid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

class RemoveMemberClickListener implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo member;

    RemoveMemberClickListener(GuildGroupMemberAdapter adapter, GuildGroupMemberInfo member, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays open here; RemoveMemberCallback dismisses it when the reply arrives.
        UiHelper.showLoadingRes((Context) this.adapter.activity, R.string.pend_tip_delete_groupmember_waiting);
        List<Long> members = new ArrayList();
        members.add(Long.valueOf(this.member.uid));
        // The adapter's activity is passed to the callback as its owner.
        this.adapter.groupService.deleteGroupMemberByUid(this.adapter.groupId, members, new RemoveMemberCallback(this, this.adapter.activity));
    }
}
