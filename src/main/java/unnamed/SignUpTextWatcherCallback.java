/*
 * Refreshes the sign-up fragment's buttons through SignUpFragment.updateButtons on each edit,
 * ignoring the change details.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpTextWatcherCallback implements TextChangeListener {
    final SignUpFragment fragment;

    public SignUpTextWatcherCallback(SignUpFragment signUpFragment) {
        fragment = signUpFragment;
    }

    @Override
    public void onTextEdited(CharSequence s, int start, int before, int count) {
        SignUpFragment.updateButtons(fragment);
    }
}
