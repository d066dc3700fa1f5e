/*
 * Confirms removal of one group member from a dialog: it closes the dialog, shows a loading
 * indicator, and asks GuildGroupService to delete that member's uid from activity.groupId.
 * DeleteGroupMemberResultCallback2 then reports the outcome and dismisses the loading indicator.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class DeleteGroupMemberClickListener implements View.OnClickListener {
    final MemberSearchActivity activity;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo member;

    public DeleteGroupMemberClickListener(MemberSearchActivity activity, AlertDialogFgm dialog, GuildGroupMemberInfo member) {
        this.activity = activity;
        this.dialog = dialog;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UiHelper.showLoadingRes(activity, R.string.removing_group_member);
        // The service takes a list of uids, so the single member is wrapped in a one-item list.
        List<Long> uids = new ArrayList<>();
        uids.add(member.uid);
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupMemberByUid(activity.groupId, uids,
                new DeleteGroupMemberResultCallback2(this, activity));
    }
}
