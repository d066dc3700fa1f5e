/*
 * Click handler that only dismisses the dialog it was built with and sends no request. It holds
 * the same parent and dialog fields as DeleteGroupOwnerClickListener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DismissDialogClickListener7 implements View.OnClickListener {
    final OwnerPermissionClickListener parent;
    final AlertDialogFgm dialog;

    DismissDialogClickListener7(OwnerPermissionClickListener ownerPermissionClickListener, AlertDialogFgm alertDialogFgm) {
        this.parent = ownerPermissionClickListener;
        this.dialog = alertDialogFgm;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
