/*
 * Shows the reset password as plain text when checked and masks it when unchecked.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdVisibilityToggle implements CompoundButton.OnCheckedChangeListener {

    public ResetPwdVisibilityToggle(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.pwd.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moving the selection to the end keeps the cursor after the last character, e.g.
            // position 8 for 8 characters, once the transformation has changed.
            this.pwd.passwordEdit.setSelection(this.pwd.passwordEdit.length());
        } else {
            this.pwd.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.pwd.passwordEdit.setSelection(this.pwd.passwordEdit.length());
        }
        // Focus returns to the field so typing can continue after tapping the toggle.
        this.pwd.passwordEdit.requestFocus();
    }

    final FragmentResetPwd pwd;
}
