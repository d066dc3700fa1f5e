/*
 * Handles the sign-up button on the login-failure alert. It closes the dialog first, then starts
 * sign-up from the activity that hosts the owner's login fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class LoginAlertHelpClick implements View.OnClickListener {

    LoginAlertHelpClick(LoginEventHandler owner, AlertDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        SignUpNavigator.startSignUp(this.owner.fragment.getActivity());
    }

    final AlertDialogFragment dialog;
    final LoginEventHandler owner;
}
