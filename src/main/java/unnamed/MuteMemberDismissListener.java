package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

/**
 * Cancel button of the mute dialog; it only closes the dialog and sends nothing.
 */
final class MuteMemberDismissListener implements View.OnClickListener {
    final GuildGroupMemberActions actions;
    final AlertDialogFgm dialog;

    MuteMemberDismissListener(GuildGroupMemberActions guildgroupmemberactions, AlertDialogFgm alertdialogfgm) {
        actions = guildgroupmemberactions;
        dialog = alertdialogfgm;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
