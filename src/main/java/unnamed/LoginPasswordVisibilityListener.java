/*
 * Toggles the login password field between plain and masked display when the checkbox state
 * changes, keeping the cursor at the end and focus on the field.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.signin.LoginFragment;

public class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    public LoginPasswordVisibilityListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the characters and unchecked masks them; each branch puts the cursor after
        // the last character, e.g. position 6 for a six-character password.
        if (isChecked) {
            fragment.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passwordEdit.setSelection(fragment.passwordEdit.length());
        } else {
            fragment.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passwordEdit.setSelection(fragment.passwordEdit.length());
        }
        fragment.passwordEdit.requestFocus();
    }
}
