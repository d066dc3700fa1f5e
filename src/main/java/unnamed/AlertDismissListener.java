package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Click handler that only dismisses the dialog it was created with.
 */
final class AlertDismissListener implements View.OnClickListener {
    final AlertDialogFragment dialog;

    AlertDismissListener(AlertDialogFragment alertDialogFragment) {
        dialog = alertDialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
