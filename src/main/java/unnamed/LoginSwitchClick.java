/*
 * Starts a login attempt through LoginFragment.triggerLogin whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginSwitchClick implements View.OnClickListener {

    public LoginSwitchClick(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        LoginFragment.triggerLogin(fragment);
    }

    final LoginFragment fragment;
}
