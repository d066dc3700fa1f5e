/*
 * Styles the reset form for focus. Gaining focus sets the focused underline on backButton and the
 * active icon, and losing it restores the normal pair. It reacts the same way for any view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdFocusListener implements View.OnFocusChangeListener {

    public ResetPwdFocusListener(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            this.pwd.backButton.setBackgroundResource(R.drawable.input_underline_focused);
            this.pwd.clearIcon.setImageResource(R.drawable.ic_login_password_active);
            return;
        }
        this.pwd.backButton.setBackgroundResource(R.drawable.input_underline_normal);
        this.pwd.clearIcon.setImageResource(R.drawable.ic_login_password_normal);
    }

    final FragmentResetPwd pwd;
}
