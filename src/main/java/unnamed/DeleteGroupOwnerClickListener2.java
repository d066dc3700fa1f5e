/*
 * Removes a member as group owner when its dialog button is clicked: it closes the dialog, shows a
 * loading indicator, and calls GuildGroupService.deleteGroupOwner for the outer object's groupId.
 * DeleteGroupOwnerCallback2 receives the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

class DeleteGroupOwnerClickListener2
    implements View.OnClickListener
{
    final GuildGroupMemberActions outer;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo memberInfo;

    DeleteGroupOwnerClickListener2(GuildGroupMemberActions outer, AlertDialogFgm dialog, GuildGroupMemberInfo memberInfo)
    {
        this.outer = outer;
        this.dialog = dialog;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        UiHelper.showLoadingRes(this.outer.activity, R.string.group_owner_removing);
        // Unlike the admin removal, this call takes a single uid rather than a list.
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupOwner(this.outer.groupId, this.memberInfo.uid, new DeleteGroupOwnerCallback2(this, this.outer.activity));
    }
}
