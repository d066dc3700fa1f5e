/*
 * Hides the keyboard for the clicked view, then opens the login-problem screen with an empty
 * string as its second argument.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginHelpClickListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginHelpClickListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(fragment.getActivity(), v);
        NavigationUtil.startLoginProblemActivity(fragment.getActivity(), "");
    }
}
