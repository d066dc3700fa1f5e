/*
 * Ties the relogin back button's visibility and the submit button's enabled state to whether the
 * input field has any text.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginTextWatcher implements TextWatcher {
    final ReLoginFragment fragment;

    public ReLoginTextWatcher(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the input field's current length counts; the change arguments are ignored.
        int passwordLength = fragment.inputEdit.getText().length();

        // Empty text makes the back button INVISIBLE, keeping its layout space, and disables
        // submit; e.g. one character shows it and enables submit.
        if (passwordLength > 0) {
            fragment.backButton.setVisibility(View.VISIBLE);
        } else {
            fragment.backButton.setVisibility(View.INVISIBLE);
        }
        if (passwordLength > 0) {
            fragment.submitButton.setEnabled(true);
        } else {
            fragment.submitButton.setEnabled(false);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
