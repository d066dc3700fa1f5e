/*
 * Positive-button handler of the mute confirm dialog. It closes the dialog, shows the
 * mute-in-progress indicator and asks the group service to mute this member by uid;
 * MuteMemberCallback handles the result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

final class MuteMemberConfirmListener implements View.OnClickListener {
    final GuildGroupMemberActions actions;
    final AlertDialogFgm dialog;
    final GuildGroupMemberInfo member;

    MuteMemberConfirmListener(GuildGroupMemberActions actions, AlertDialogFgm dialog, GuildGroupMemberInfo member) {
        this.actions = actions;
        this.dialog = dialog;
        this.member = member;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        UiHelper.showLoadingRes((Context) actions.activity, R.string.mute_setting_in_progress);
        // The service takes a list of uids; this call always sends a single-element list.
        List<Long> uids = new ArrayList<Long>();
        uids.add(member.uid);
        ManagerProxy.getManager(GuildGroupService.class).muteGroupMember(actions.groupId, uids, new MuteMemberCallback(this, actions.activity));
    }
}
