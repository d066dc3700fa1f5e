/*
 * TextWatcher that LoginModeSwitchClick attaches to the account field in account mode. It reaches
 * the fragment through that owner and, like LoginInputWatcher, reads both fields on each change:
 * the clear icon follows the account length, and the login button needs both fields non-empty.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

class LoginModeInputWatcher implements TextWatcher {

    LoginModeInputWatcher(LoginModeSwitchClick owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int textLen = this.owner.fragment.accountEdit.getText().length();
        int pwdLen = this.owner.fragment.passwordEdit.getText().length();
        if (textLen > 0) {
            // INVISIBLE keeps the icon's space in the layout.
            this.owner.fragment.clearPasswordIcon.setVisibility(View.VISIBLE);
        } else {
            this.owner.fragment.clearPasswordIcon.setVisibility(View.INVISIBLE);
        }
        // For example, clearing the account while a password remains gives textLen 0, which
        // disables the button.
        if (pwdLen <= 0 || textLen <= 0) {
            this.owner.fragment.loginButton.setEnabled(false);
        } else {
            this.owner.fragment.loginButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    final LoginModeSwitchClick owner;
}
