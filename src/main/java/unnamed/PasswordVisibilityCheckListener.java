/*
 * Shows the password field's text in plain form while the checkbox is checked and hides it again
 * when unchecked, using LoginViewHelper.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;

public class PasswordVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PasswordSetVerifyCodeFragment owner;

	public PasswordVisibilityCheckListener(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			LoginViewHelper.hidePassword(owner.passwordEdit);
		} else {
			LoginViewHelper.showPassword(owner.passwordEdit);
		}
	}
}
