/*
 * Positive button of the all-muted confirmation dialog built by MuteSwitchTouchListener. It
 * dismisses the dialog, then toggles the manager's muteAllCheckBox, because the touch itself was
 * consumed and left the switch unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ToggleMuteClickListener implements View.OnClickListener {
    final MuteSwitchTouchListener listener;
    final AlertDialogFgm alertDialogFgm;

    ToggleMuteClickListener(MuteSwitchTouchListener listener, AlertDialogFgm alertdialogfgm) {
        this.listener = listener;
        this.alertDialogFgm = alertdialogfgm;
    }

    @Override
    public void onClick(View view) {
        alertDialogFgm.dismiss();
        listener.manager.muteAllCheckBox.toggle();
    }
}
