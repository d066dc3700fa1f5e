/*
 * Updates the look of the password-set verify-code page as focus moves between its code and
 * password fields, telling them apart by view id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;

public class PasswordFocusListener implements View.OnFocusChangeListener {

	final PasswordSetVerifyCodeFragment owner;

	public PasswordFocusListener(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasfocus) {
		switch (v.getId()) {
		// Focus on the code field is mirrored into the checkbox and the submit background.
		case R.id.user_verify_code:
			owner.agreementCheck.setChecked(hasfocus);
			owner.setFocusBackground(owner.submitView, hasfocus);
			break;
		// While the password field has focus, the clear icon is the "on" version, the visibility
		// toggle shows only if there is text, and the show-password checkbox is enabled; losing
		// focus hides the toggle and resets the icon.
		case R.id.user_login_password:
			owner.setFocusBackground(owner.clearButton, hasfocus);
			if (hasfocus) {
				owner.clearIcon.setImageResource(R.drawable.ga_icon_clear_on);
				if (owner.passwordEdit.getText().length() > 0) {
					owner.visibilityToggle.setVisibility(View.VISIBLE);
				} else {
					owner.visibilityToggle.setVisibility(View.GONE);
				}
			} else {
				owner.visibilityToggle.setVisibility(View.GONE);
				owner.clearIcon.setImageResource(R.drawable.ga_icon_clear);
			}
			owner.showPasswordCheck.setEnabled(hasfocus);
			break;
		}
	}
}
