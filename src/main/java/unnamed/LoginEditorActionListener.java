/*
 * Lets the keyboard's Done action submit the login form: the account has its spaces removed, the
 * password is sent as typed, and both go to loginByPhone.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {

    public LoginEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String pwd;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String account = fragment.accountEdit.getText().toString().replace(" ", "");
            pwd = fragment.passwordEdit.getText().toString();
            fragment.loginByPhone(account, pwd);
        }
        // Returning false leaves the action unconsumed, so the system's default handling for Done
        // still runs after the login call.
        return false;
    }

    final LoginFragment fragment;
}
