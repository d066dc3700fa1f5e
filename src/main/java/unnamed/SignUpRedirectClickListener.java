/*
 * Sign-up redirect button of the login error dialog: dismisses the dialog and shows SignUpFragment
 * using the dialog's fragment manager.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SignUpFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class SignUpRedirectClickListener implements View.OnClickListener {

    final AlertDialogFragment dialog;

    SignUpRedirectClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SignUpFragment.show(dialog.getFragmentManager());
    }

}
