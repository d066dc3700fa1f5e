/*
 * Shows the login fragment through the relogin fragment's fragment manager, passing true to
 * showWithBack, when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;
import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginRegisterClickListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginRegisterClickListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void onClick(View v) {
        LoginFragment.showWithBack(fragment.getFragmentManager(), true);
    }
}
