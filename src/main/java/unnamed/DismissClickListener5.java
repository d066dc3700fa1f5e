/*
 * Negative button of the add confirmation dialog. It only dismisses the dialog, so the checked
 * games and the add screen stay as they were.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DismissClickListener5 implements View.OnClickListener {
    final AlertDialogFgm dialog;
    final ConfirmAddClickListener parent;

    DismissClickListener5(ConfirmAddClickListener parentClickListener, AlertDialogFgm dialogFgm) {
        this.parent = parentClickListener;
        this.dialog = dialogFgm;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
