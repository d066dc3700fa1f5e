/*
 * Positive-button handler of the dialog that reports a failed guild creation. Pressing it only
 * dismisses the dialog, leaving the create form as the user left it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DialogDismissListener2 implements View.OnClickListener {
    final GuildCreateCallback callback;
    final AlertDialogFgm dialog;

    DialogDismissListener2(GuildCreateCallback callback, AlertDialogFgm dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
