/*
 * Enables the verification screen's next button only while the code field holds at least four
 * characters, checking again after each text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class VerifyCodeInputWatcher implements TextWatcher {

    final VerifyCodeFragment fragment;

    public VerifyCodeInputWatcher(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Example: a third character leaves next disabled,
        // the fourth enables it, and deleting back to three disables it.
        if (fragment.codeInput.getText().length() >= 4) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
