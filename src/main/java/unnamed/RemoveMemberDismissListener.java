/*
 * Cancel button of the remove-from-group confirmation: it closes the dialog and sends no request.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class RemoveMemberDismissListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final AlertDialogFgm dialog;

    RemoveMemberDismissListener(ChatMessageMenu menu, AlertDialogFgm dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
