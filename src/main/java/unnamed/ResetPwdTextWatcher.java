/*
 * Keeps the reset form in step with the password field. Any text makes the visibility toggle
 * visible and enables submit, while empty text hides the toggle and disables submit. It reads the
 * field, not the callback's text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signin.FragmentResetPwd;

public class ResetPwdTextWatcher implements TextWatcher {

    public ResetPwdTextWatcher(FragmentResetPwd frag) {
        this.pwd = frag;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pwd = this.pwd.passwordEdit.getText().toString();
        if (pwd.length() > 0) {
            UiHelper.setVisible(this.pwd.visibilityToggle);
            this.pwd.submitButton.setEnabled(true);
            return;
        }
        // INVISIBLE keeps the toggle's space, so the layout does not shift as text appears and
        // disappears.
        UiHelper.setInvisible(this.pwd.visibilityToggle);
        this.pwd.submitButton.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    final FragmentResetPwd pwd;
}
