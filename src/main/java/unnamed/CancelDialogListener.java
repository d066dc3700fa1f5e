/*
 * Negative button of the last-admin confirmation dialog built by AdminRemoveClickListener2. It
 * only dismisses that dialog, leaving the admin list and the screen as they were.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class CancelDialogListener implements View.OnClickListener {
    final AdminRemoveClickListener2 listener;
    final AlertDialogFgm dialog;

    CancelDialogListener(AdminRemoveClickListener2 listener, AlertDialogFgm dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
