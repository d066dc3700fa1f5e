/*
 * Recomputes the login button and password toggle state from both fields on every text change,
 * reading both lengths regardless of which field fired.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    public LoginTextWatcher(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int passwordLength = fragment.passwordEdit.getText().length();
        int accountLength = fragment.accountEdit.getText().length();
        // INVISIBLE rather than GONE keeps the toggle's layout space when it hides.
        if (passwordLength > 0) {
            fragment.visibilityToggle.setVisibility(View.VISIBLE);
        } else {
            fragment.visibilityToggle.setVisibility(View.INVISIBLE);
        }
        // Login is enabled only when both fields hold text; e.g. account "abc" with an empty
        // password leaves it disabled.
        if (passwordLength <= 0 || accountLength <= 0) {
            fragment.loginButton.setEnabled(false);
        } else {
            fragment.loginButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
