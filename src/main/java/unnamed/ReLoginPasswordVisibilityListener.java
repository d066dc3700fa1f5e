/*
 * Switches the relogin input field between plain and masked text as the checkbox changes, keeping
 * the cursor at the end and focus on the field.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ReLoginFragment fragment;

    public ReLoginPasswordVisibilityListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.inputEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // The cursor goes after the last character in both branches, e.g. position 5 for five
            // typed characters.
            fragment.inputEdit.setSelection(fragment.inputEdit.length());
        } else {
            fragment.inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.inputEdit.setSelection(fragment.inputEdit.length());
        }
        fragment.inputEdit.requestFocus();
    }
}
