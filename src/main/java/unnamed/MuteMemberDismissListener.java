/*
 * Negative-button handler of the mute confirm dialog; it only dismisses the dialog, so no request
 * is sent and the member is left unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

final class MuteMemberDismissListener implements View.OnClickListener {
    final GuildGroupMemberActions actions;
    final AlertDialogFgm dialog;

    MuteMemberDismissListener(GuildGroupMemberActions actions, AlertDialogFgm dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
