/*
 * Text watcher that asks the sign-up fragment to recompute its buttons on every text change; the
 * before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpTextWatcher implements TextWatcher{
    final SignUpFragment fragment;

    public SignUpTextWatcher(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs for each keystroke, including deletions and setText calls.
        SignUpFragment.updateButtons(fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
