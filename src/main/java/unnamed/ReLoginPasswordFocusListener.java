/*
 * Switches the relogin password row between focused and normal looks; the underline background and
 * the password icon change together on every focus change.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

/**
 * 密码输入框键盘聚焦监听
 */
public class ReLoginPasswordFocusListener implements View.OnFocusChangeListener {
    final ReLoginFragment fragment;

    public ReLoginPasswordFocusListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.bottomView.setBackgroundResource(R.drawable.input_underline_focused);
            fragment.iconView.setImageResource(R.drawable.ic_login_password_active);
            // The early return keeps the normal styling below from overwriting the focused one.
            return;
        }
        fragment.bottomView.setBackgroundResource(R.drawable.input_underline_normal);
        fragment.iconView.setImageResource(R.drawable.ic_login_password_normal);
    }
}
