/*
 * Keeps the sign-up rows' helper buttons, highlight state and scroll position in step with focus.
 * Each field id decides which clear or show-password button may be visible, which row layout is
 * marked pressed, and whether the scroll view jumps down.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpFocusChangeListener implements View.OnFocusChangeListener{
    final SignUpFragment fragment;

    public SignUpFocusChangeListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.user_login_phone: {
                // The clear button appears only while this field is focused and non-empty; leaving
                // the field or emptying it hides it again.
                if (hasFocus == true && fragment.accountEdit.getText().length() > 0) {
                    UiHelper.setVisible(fragment.clearAccountButton);
                } else {
                    UiHelper.setInvisible(fragment.clearAccountButton);
                }
                UiHelper.setGone(fragment.showPasswordButton);
                fragment.accountFocused = hasFocus;

                fragment.nicknameLayout.setPressed(hasFocus);
                break;
            }
            case R.id.user_login_password: {
                UiHelper.setGone(fragment.clearAccountButton);
                UiHelper.setGone(fragment.showPasswordButton);
                fragment.accountLayout.setPressed(hasFocus);
                // Scrolls to y = 500 pixels without animation, the same fixed offset used for the
                // invite field.
                fragment.scrollView.scrollTo(0,500);
                break;
            }
            case R.id.user_invite: {
                // Applies the same rule as the phone field, but to showPasswordButton, driven by
                // the length of passwordEdit.
                if (hasFocus == true && fragment.passwordEdit.getText().length() > 0) {
                    UiHelper.setVisible(fragment.showPasswordButton);
                } else {
                    UiHelper.setInvisible(fragment.showPasswordButton);
                }
                fragment.passwordFocused = hasFocus;
                fragment.codeLayout.setPressed(hasFocus);
                fragment.scrollView.scrollTo(0, 500);
                break;
            }
            case R.id.user_nickname: {
                UiHelper.setGone(fragment.clearAccountButton);
                UiHelper.setGone(fragment.showPasswordButton);
                fragment.passwordLayout.setPressed(hasFocus);
                break;
            }
            // Any other focused view hides both buttons; this branch is last, so no break is
            // needed.
            default:{
                UiHelper.setGone(fragment.clearAccountButton);
                UiHelper.setGone(fragment.showPasswordButton);
            }
        }
    }
}
