/*
 * Removes one member from a group's admins when its dialog button is clicked: it closes the
 * dialog, shows a loading indicator, and calls GuildGroupService.deleteGroupAdmin for the outer
 * object's groupId. DeleteGroupAdminCallback receives the reply and hides the indicator.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

class DeleteGroupAdminClickListener implements View.OnClickListener
{
    final GuildGroupMemberActions outer;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo memberInfo;

    DeleteGroupAdminClickListener(GuildGroupMemberActions outer, AlertDialogFgm dialog, GuildGroupMemberInfo memberInfo)
    {
        this.outer = outer;
        this.dialog = dialog;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        UiHelper.showLoadingRes(this.outer.activity, R.string.admin_removing);
        // The service takes a list of uids, which here holds just this member.
        List<Long> uids = new ArrayList<>();
        uids.add(Long.valueOf(this.memberInfo.uid));
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupAdmin(this.outer.groupId, uids, new DeleteGroupAdminCallback(this, this.outer.activity));
    }
}
