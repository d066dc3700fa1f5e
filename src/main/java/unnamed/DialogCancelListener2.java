/*
 * Negative button of the remove-owner dialog: a click dismisses the dialog and sends no request,
 * so the owner stays unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DialogCancelListener2 implements View.OnClickListener
{
    final PopupMenuItemClickListener parent;
    final AlertDialogFgm dialog;

    DialogCancelListener2(PopupMenuItemClickListener parent, AlertDialogFgm dialog)
    {
      this.parent = parent;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      this.dialog.dismiss();
    }
}
