/*
 * Positive button of the disband confirmation dialog: it dismisses that dialog, then calls
 * FgmTemgGroupConfig.clearMessagesFrom on the fragment reached through ShowDisbandDialogListener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DisbandConfirmListener implements View.OnClickListener {
    final ShowDisbandDialogListener dialogListener;
    final AlertDialogFgm alertDialog;

    DisbandConfirmListener(ShowDisbandDialogListener showDisbandDialogListener, AlertDialogFgm alertDialogFgm) {
        this.dialogListener = showDisbandDialogListener;
        this.alertDialog = alertDialogFgm;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the follow-up call, so it is gone whatever that call
        // does.
        this.alertDialog.dismiss();
        FgmTemgGroupConfig.clearMessagesFrom(this.dialogListener.config);
    }
}
