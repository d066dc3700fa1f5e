package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

/**
 * A click on any view it is attached to dismisses the dialog.
 */
public class AlertDialogDismissListener2 implements View.OnClickListener {
    final AlertDialogFgm dialog;

    public AlertDialogDismissListener2(AlertDialogFgm unnamedDialog) {
        dialog = unnamedDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
