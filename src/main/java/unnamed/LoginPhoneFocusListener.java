/*
 * Restyles the login form when either input gains or loses focus, switching underline backgrounds,
 * row icons and the visibility of the clear and toggle controls. The result depends on the field's
 * text and on fragment.usePhoneLogin. In phone mode the account text must be exactly 13 characters
 * to keep the active look on blur, and a wrong length with text present raises a toast. The
 * listener keeps no state; every value it reads or sets lives on the fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.user.signin.LoginFragment;

/**
 * Styles the account row on focus change of user_login_phone and the password row on
 * user_login_password. Other view ids are ignored.
 */
public class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    /**
     * Fragment whose views and usePhoneLogin flag are read and changed on every focus event.
     */
    final LoginFragment fragment;

    public LoginPhoneFocusListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.user_login_phone:
                // Blur path: the clear control is hidden first, whatever the mode or text.
                if (!hasFocus) {
                    fragment.clearPasswordIcon.setVisibility(View.GONE);
                    // Normal underline when not in phone mode or the text length is not 13; e.g.
                    // 11 characters in phone mode gives the normal underline and the phone error
                    // icon, while 13 gives the focused underline and active phone icon.
                    if (!fragment.usePhoneLogin || fragment.accountEdit.getText().length() != 13) {
                        fragment.backView.setBackgroundResource(R.drawable.input_underline_normal);
                        if (fragment.usePhoneLogin) {
                            // The toast appears only when isPausedState is false and the field
                            // holds text, so an empty field produces just the error icon.
                            if (!LoginFragment.isPausedState(fragment) && fragment.accountEdit != null && !TextUtils.isEmpty(fragment.accountEdit.getText())) {
                                UiHelper.showToastMessage(fragment.getActivity(), "手机号数位不对");
                            }
                            fragment.phoneIcon.setImageResource(R.drawable.ic_login_phone_error);
                        }
                    } else {
                        fragment.backView.setBackgroundResource(R.drawable.input_underline_focused);
                        fragment.phoneIcon.setImageResource(R.drawable.ic_login_phone_active);
                    }
                    // In account mode this overrides the styling set above: any text gives the
                    // focused underline and active account icon, empty text the normal pair.
                    if (!fragment.usePhoneLogin) {
                        if (fragment.accountEdit.getText().length() > 0) {
                            fragment.backView.setBackgroundResource(R.drawable.input_underline_focused);
                            fragment.phoneIcon.setImageResource(R.drawable.ic_login_account_active);
                            return;
                        }
                        fragment.backView.setBackgroundResource(R.drawable.input_underline_normal);
                        fragment.phoneIcon.setImageResource(R.drawable.ic_login_account_normal);
                        return;
                    }
                    return;
                }
                // Focus path: the underline is always focused, the clear control shows only when
                // the account field has text, and the icon follows the login mode.
                fragment.backView.setBackgroundResource(R.drawable.input_underline_focused);
                if (fragment.accountEdit.getText().length() > 0) {
                    fragment.clearPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    fragment.clearPasswordIcon.setVisibility(View.GONE);
                }
                if (fragment.usePhoneLogin) {
                    fragment.phoneIcon.setImageResource(R.drawable.ic_login_phone_active);
                    return;
                } else {
                    fragment.phoneIcon.setImageResource(R.drawable.ic_login_account_active);
                    return;
                }
            case R.id.user_login_password:
                // Password field: focus shows the toggle only when text exists; blur always hides
                // it and restores the normal underline and icon.
                if (hasFocus) {
                    fragment.backButton.setBackgroundResource(R.drawable.input_underline_focused);
                    if (fragment.passwordEdit.getText().length() > 0) {
                        fragment.visibilityToggle.setVisibility(View.VISIBLE);
                    } else {
                        fragment.visibilityToggle.setVisibility(View.GONE);
                    }
                    fragment.clearIcon.setImageResource(R.drawable.ic_login_password_active);
                    return;
                }
                fragment.visibilityToggle.setVisibility(View.GONE);
                fragment.backButton.setBackgroundResource(R.drawable.input_underline_normal);
                fragment.clearIcon.setImageResource(R.drawable.ic_login_password_normal);
                return;
            default:
                return;
        }
    }
}
