/*
 * Starts sign-up from the login fragment's activity on click, the same navigation
 * LoginAlertHelpClick uses but without a dialog to close.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginHelpClick implements View.OnClickListener {

    public LoginHelpClick(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        SignUpNavigator.startSignUp(fragment.getActivity());
    }

    final LoginFragment fragment;
}
