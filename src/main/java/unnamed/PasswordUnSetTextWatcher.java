/*
 * Enables nextButton once verifyCodeEdit holds at least four characters and disables it below
 * that, so 3 characters leave it disabled and 4 enable it. It reads that field directly, so it
 * gives the same result whichever field it is attached to.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetTextWatcher implements TextWatcher {

    public PasswordUnSetTextWatcher(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.fragment.verifyCodeEdit.getText().length() >= 4) {
            this.fragment.nextButton.setEnabled(true);
        } else {
            this.fragment.nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
