/*
 * Toggles the login fragment between phone and account login. Each click flips usePhoneLogin and
 * updates the labels, title, icon and hint. It then swaps the account field's text watcher, clears
 * both fields and focuses the account field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginModeSwitchClick implements View.OnClickListener {

    public LoginModeSwitchClick(LoginFragment loginFragment) {
        this.fragment = loginFragment;
        // Created once per handler so the same instance can later be removed;
        // removeTextChangedListener only detaches the listener object that was added.
        this.accountWatcher = new LoginModeInputWatcher(this);
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.usePhoneLogin) {
            this.fragment.usePhoneLogin = false;
            this.fragment.registerButton.setText("\u5207\u6362\u81f3\u624b\u673a\u53f7\u767b\u5f55");
            this.fragment.titleBar.setTitleRes(R.string.login_account_title);
            // Account mode detaches the phone watcher and attaches this click's single
            // LoginModeInputWatcher.
            this.fragment.accountEdit.removeTextChangedListener(this.fragment.textWatcher);
            this.fragment.phoneIcon.setImageResource(R.drawable.ic_login_account_active);
            this.fragment.accountEdit.addTextChangedListener(this.accountWatcher);
            this.fragment.accountEdit.setHint("TT\u8d26\u53f7");
        } else {
            this.fragment.usePhoneLogin = true;
            this.fragment.registerButton.setText("\u5207\u6362\u81f3TT\u8d26\u53f7\u767b\u5f55");
            this.fragment.phoneIcon.setImageResource(R.drawable.ic_login_phone_active);
            this.fragment.titleBar.setTitleRes(R.string.login_phone_title);
            // Removing before adding keeps the outgoing watcher from staying attached next to the
            // incoming one.
            this.fragment.accountEdit.removeTextChangedListener(this.accountWatcher);
            this.fragment.accountEdit.addTextChangedListener(this.fragment.textWatcher);
            this.fragment.accountEdit.setHint("\u624b\u673a\u53f7");
        }
        // Clearing runs after the swap, so the newly attached watcher sees the empty account text;
        // in account mode that disables the login button.
        this.fragment.accountEdit.setText("");
        this.fragment.passwordEdit.setText("");
        this.fragment.accountEdit.requestFocus();
    }

    final LoginFragment fragment;

    private final LoginModeInputWatcher accountWatcher;
}
