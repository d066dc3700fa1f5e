/*
 * Confirm handler that asks the group service to remove the given member as group owner, showing a
 * waiting message meanwhile.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

class RemoveOwnerClickListener implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo member;

    RemoveOwnerClickListener(GuildGroupMemberAdapter adapter, GuildGroupMemberInfo member, AlertDialogFgm dialog) {
        this.adapter = adapter;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingRes((Context) this.adapter.activity, R.string.guild_remove_owner_waiting_tip);
        // The dialog stays open until RemoveOwnerCallback dismisses it when the reply comes.
        this.adapter.groupService.deleteGroupOwner(this.adapter.groupId, this.member.uid, new RemoveOwnerCallback(this, this.adapter.activity));
    }
}
