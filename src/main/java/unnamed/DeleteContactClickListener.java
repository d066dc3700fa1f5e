/*
 * Confirm handler for the delete-contact dialog: it dismisses the dialog, then asks the activity
 * to delete the account held in activity.contact. That field is read at click time, not when the
 * listener is built.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DeleteContactClickListener implements View.OnClickListener {
    final AlertDialogFgm dialog;
    final UserDetailActivity activity;

    public DeleteContactClickListener(UserDetailActivity activity, AlertDialogFgm dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteContact(activity.contact.account);
    }
}
