/*
 * Negative button of the all-muted confirmation dialog built by MuteSwitchTouchListener. It only
 * dismisses the dialog, so the switch is not toggled and no request is sent.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DismissDialogListener implements View.OnClickListener {
    final MuteSwitchTouchListener listener;
    final AlertDialogFgm alertDialogFgm;

    DismissDialogListener(MuteSwitchTouchListener listener, AlertDialogFgm alertDialogFgm) {
        this.listener = listener;
        this.alertDialogFgm = alertDialogFgm;
    }

    @Override
    public void onClick(View view) {
        alertDialogFgm.dismiss();
    }
}
