/*
 * Keeps the sign-up form's clear buttons, highlighted containers, agree checkbox and scroll
 * position in line with focus changes. The phone and password fields scroll the view to 120 dp and
 * highlight pwdContainer. The confirm field scrolls to the top and drives the third-party
 * container and the agree checkbox.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupFocusListener implements View.OnFocusChangeListener{
    final SummerSignupFragment fragment;

    public SummerSignupFocusListener(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.phone_field: {
                UiHelper.setGone(fragment.clearPwdButton);
                fragment.scrollView.smoothScrollTo(0, UiHelper.dipToPxInt(fragment.getActivity(), 120));
                fragment.setFocusBackground(fragment.pwdContainer, hasFocus);
                // When focused with text, the clear button is shown. When focused but empty,
                // INVISIBLE keeps its space, and losing focus removes it with GONE.
                if (hasFocus) {
                    if (fragment.phoneEdit.getText().length() > 0) {
                        fragment.clearPhoneButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.clearPhoneButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fragment.clearPhoneButton.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.confirm_field: {
                fragment.scrollView.smoothScrollTo(0, 0);
                // Four or more characters keep the container highlighted and the box checked even
                // after focus leaves. Shorter text, for example three characters, makes both
                // follow hasFocus.
                if (fragment.confirmEdit.getText().length() >= 4) {
                    fragment.setFocusBackground(fragment.thirdPartyContainer, true);
                    fragment.agreeCheck.setChecked(true);
                } else {
                    fragment.setFocusBackground(fragment.thirdPartyContainer, hasFocus);
                    fragment.agreeCheck.setChecked(hasFocus);
                }

                if (hasFocus) {
                    if (fragment.confirmEdit.getText().length() > 0) {
                        fragment.clearConfirmButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.clearConfirmButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Unlike the phone field, losing focus here uses INVISIBLE, so the button
                    // keeps its space.
                    fragment.clearConfirmButton.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.regphone_pwd: {
                if ((hasFocus) && (fragment.pwdEdit.getText().length() > 0)) {
                    UiHelper.setVisible(fragment.clearPwdButton);
                } else {
                    UiHelper.setInvisible(fragment.clearPwdButton);
                }
                // passwordFilled is set from the focus state, not from the length of the text.
                fragment.passwordFilled = hasFocus;
                fragment.scrollView.smoothScrollTo(0, UiHelper.dipToPxInt(fragment.getActivity(), 120));
                fragment.setFocusBackground(fragment.pwdContainer, hasFocus);
                break;
            }
            // Any other view only removes the password clear button.
            default:
                UiHelper.setGone(fragment.clearPwdButton);
                break;
        }
    }
}
