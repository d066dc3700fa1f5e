/*
 * Text watcher that shows the fragment's showPasswordButton while the watched field holds text,
 * and hides it when the field is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpClearButtonWatcher implements TextWatcher {
    final SignUpFragment fragment;

    public SignUpClearButtonWatcher(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, such as after deleting the last character, hides the button, and one or more
        // characters show it.
        if (s.length() == 0) {
            UiHelper.setInvisible(fragment.showPasswordButton);
        } else {
            UiHelper.setVisible(fragment.showPasswordButton);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
