/*
 * Click handler that closes the dialog it was built with; LoginViewHelper.showAlert wires one to a
 * dialog's negative button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public final class AlertDismissListener implements View.OnClickListener {
    final AlertDialogFragment dialog;

    public AlertDismissListener(AlertDialogFragment alertDialogFragment) {
        dialog = alertDialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
