/*
 * Restyles the verify-code screen as its input fields gain or lose focus, choosing what to do by
 * view id. Both password fields scroll the form, set the shared clearButton background, and swap
 * an icon, a divider colour and a clear button's visibility. The verify-code field drives
 * showPasswordCheck and submitView instead, and views with any other id are ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetFocusListener implements View.OnFocusChangeListener {

    public PasswordUnSetFocusListener(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        switch (view.getId()) {
            case R.id.password_et:
                // Scrolls to a vertical offset of 120 dp converted to pixels, on focus gain and
                // loss alike.
                this.fragment.scrollView.smoothScrollTo(0, UiHelper.dipToPxInt(this.fragment.getActivity(), 120));
                this.fragment.setFocusBackground(this.fragment.clearButton, isFocus);
                // On focus the clear button appears only if codeEdit already holds text; an empty
                // field keeps it GONE.
                if (isFocus) {
                    this.fragment.clearIcon.setImageResource(R.drawable.ic_login_password_active);
                    this.fragment.clearCodeView.setBackgroundColor(this.fragment.getResources().getColor(R.color.title_action_text));
                    if (this.fragment.codeEdit.getText().length() > 0) {
                        this.fragment.clearCodeButton.setVisibility(View.VISIBLE);
                        // These breaks leave the switch, so the unfocused reset below runs only
                        // when focus is lost.
                        break;
                    } else {
                        this.fragment.clearCodeButton.setVisibility(View.GONE);
                        break;
                    }
                }
                // When focus is lost, this hides the clear button and restores the normal icon and
                // the grey divider colour.
                this.fragment.clearCodeButton.setVisibility(View.GONE);
                this.fragment.clearIcon.setImageResource(R.drawable.ic_login_password_normal);
                this.fragment.clearCodeView.setBackgroundColor(this.fragment.getResources().getColor(R.color.divider_light_grey));
                break;

            case R.id.user_verify_code:
                // The checkbox mirrors the code field's focus. Focusing it checks it, and leaving it
                // unchecks it.
                this.fragment.showPasswordCheck.setChecked(isFocus);
                this.fragment.setFocusBackground(this.fragment.submitView, isFocus);
                break;

            // Same pattern as password_et, but it switches passwordToggleIcon and
            // clearPasswordButton.
            case R.id.password_second_et:
                this.fragment.scrollView.smoothScrollTo(0, UiHelper.dipToPxInt(this.fragment.getActivity(), 120));
                this.fragment.setFocusBackground(this.fragment.clearButton, isFocus);
                if (isFocus) {
                    this.fragment.passwordToggleIcon.setImageResource(R.drawable.ic_login_password_active);
                    this.fragment.clearCodeView.setBackgroundColor(this.fragment.getResources().getColor(R.color.title_action_text));
                    // Here visibility follows passwordEdit's length, while the divider recoloured
                    // is still clearCodeView, shared with the first password field.
                    if (this.fragment.passwordEdit.getText().length() > 0) {
                        this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        this.fragment.clearPasswordButton.setVisibility(View.GONE);
                        break;
                    }
                }
                this.fragment.clearPasswordButton.setVisibility(View.GONE);
                this.fragment.passwordToggleIcon.setImageResource(R.drawable.ic_login_password_normal);
                this.fragment.clearCodeView.setBackgroundColor(this.fragment.getResources().getColor(R.color.divider_light_grey));
                break;

            default : break;
        }
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
