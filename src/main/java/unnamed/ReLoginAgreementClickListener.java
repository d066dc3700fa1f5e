/*
 * Starts the sign-up flow from the relogin fragment's activity through SignUpNavigator when its
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginAgreementClickListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginAgreementClickListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public void onClick(View v) {
        SignUpNavigator.startSignUp(this.fragment.getActivity());
    }
}
