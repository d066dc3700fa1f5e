/*
 * Opens the login-problem screen from the login fragment's activity when clicked, passing an empty
 * string as its second argument.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginHelpClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginHelpClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startLoginProblemActivity(this.fragment.getActivity(), "");
    }
}
