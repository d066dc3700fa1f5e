/*
 * Closes an alert shown over the login fragment and reopens the keyboard on the password field
 * passed in. The dialog is dismissed first, and the keyboard is then requested through UiHelper's
 * delayed call rather than at once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.rennonix.ga.client.user.signin.LoginFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class LoginDialogDismissClick implements View.OnClickListener {

    public LoginDialogDismissClick(LoginFragment fragment, AlertDialogFragment dialog, EditText pwdEdit) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.pwdEdit = pwdEdit;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.pwdEdit);
    }

    final AlertDialogFragment dialog;
    final LoginFragment fragment;
    final EditText pwdEdit;
}
