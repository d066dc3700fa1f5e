/*
 * Closes the remove-admin confirmation dialog without changing anything when cancel is pressed.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class RemoveAdminCancelListener implements View.OnClickListener {
    final OperationMenuItemClickListener parent;
    final AlertDialogFgm dialog;

    RemoveAdminCancelListener(OperationMenuItemClickListener parent, AlertDialogFgm dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
