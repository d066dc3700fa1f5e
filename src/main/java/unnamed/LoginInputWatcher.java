/*
 * Updates the login form as the account or password text changes. It reads both fields directly
 * rather than the edited text, so it gives the same result whichever field it watches.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginInputWatcher implements TextChangeListener {

    public LoginInputWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onTextEdited(CharSequence s, int start, int count, int before) {
        int textLen = fragment.accountEdit.getText().length();
        int pwdLen = fragment.passwordEdit.getText().length();

        if (textLen > 0) {
            fragment.clearPasswordIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.clearPasswordIcon.setVisibility(View.INVISIBLE);
        }

        // The button is enabled only when both fields hold text; account "a" with an empty
        // password leaves it disabled.
        if (pwdLen <= 0 || textLen <= 0) {
            fragment.loginButton.setEnabled(false);
        } else {
            fragment.loginButton.setEnabled(true);
        }
    }

    final LoginFragment fragment;
}
