/*
 * Checkbox handler that switches the captcha field between plain and masked text, then keeps the
 * caret at the end and returns focus to that field.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{
    final SignUpFragment fragment;

    public PasswordVisibilityListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch then places the caret after the last character, for example at position 6
        // when six characters are typed.
        if (isChecked) {
            fragment.captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.captchaEdit.setSelection(fragment.captchaEdit.length());
        } else {
            fragment.captchaEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.captchaEdit.setSelection(fragment.captchaEdit.length());
        }
        // Marks the account row as pressed, to highlight it while focus goes back to the captcha
        // field.
        fragment.accountLayout.setPressed(true);
        fragment.captchaEdit.requestFocus();
    }
}
