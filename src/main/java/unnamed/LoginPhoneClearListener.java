/*
 * Clears the login fragment's password field and focuses it, the same two steps
 * LoginViewHelper.clearText performs on any field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginPhoneClearListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginPhoneClearListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordEdit.setText("");
        fragment.passwordEdit.requestFocus();
    }
}
