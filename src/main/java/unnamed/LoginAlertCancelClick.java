/*
 * Closes the login-failure alert it was built for when its button is clicked, and does nothing
 * more.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class LoginAlertCancelClick implements View.OnClickListener {

    LoginAlertCancelClick(LoginEventHandler owner, AlertDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v1) {
        this.dialog.dismiss();
    }

    final AlertDialogFragment dialog;
    final LoginEventHandler owner;
}
