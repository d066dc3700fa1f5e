package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SignUpFragment;

/**
 * Re-evaluates the fragment's buttons on every change in the fields it is attached to.
 */
public class SignUpTextWatcher implements TextWatcher{
    final SignUpFragment fragment;

    public SignUpTextWatcher(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        // Runs during the change, so the text already holds the new characters.
        SignUpFragment.updateButtons(fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
