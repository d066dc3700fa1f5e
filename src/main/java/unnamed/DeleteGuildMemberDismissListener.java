/*
 * Cancel button of the remove-from-guild confirmation: it only closes that dialog and sends no
 * request.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DeleteGuildMemberDismissListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final AlertDialogFgm dialog;

    DeleteGuildMemberDismissListener(ChatMessageMenu menu, AlertDialogFgm dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
