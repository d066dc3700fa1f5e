/*
 * Clears the login fragment's account field and gives it focus, so typing resumes in the emptied
 * field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginAccountClearListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginAccountClearListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.accountEdit.setText("");
        fragment.accountEdit.requestFocus();
    }
}
