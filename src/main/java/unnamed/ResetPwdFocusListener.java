package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

/**
 * Swaps backButton's background and clearIcon's image between focused and unfocused resources. The
 * view argument is not consulted.
 */
public class ResetPwdFocusListener implements View.OnFocusChangeListener {

    public ResetPwdFocusListener(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            this.pwd.backButton.setBackgroundResource(2130839254);
            this.pwd.clearIcon.setImageResource(2130838559);
            return;
        }
        this.pwd.backButton.setBackgroundResource(2130839247);
        this.pwd.clearIcon.setImageResource(2130838558);
    }

    final FragmentResetPwd pwd;
}
