/*
 * Click listener whose only action is to dismiss the alert dialog it was built with, as for a
 * dialog's cancel button.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

final class DialogDismissClickListener5 implements View.OnClickListener {
    final MemberListAdapter3 owner;
    final AlertDialogFgm dialog;

    DialogDismissClickListener5(MemberListAdapter3 owner, AlertDialogFgm dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
