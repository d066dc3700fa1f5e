/*
 * Enables the next button once the verify-code field holds at least 4 characters and disables it
 * otherwise, reading that field rather than the changed text passed in.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;

public class PasswordTextWatcher implements TextWatcher {

	final PasswordSetVerifyCodeFragment owner;

	public PasswordTextWatcher(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int codeLength = owner.verifyCodeEdit.getText().length();
		// E.g. 3 characters disable the button, while 4 or more enable it.
		if (codeLength >= 4) {
			owner.nextButton.setEnabled(true);
		} else {
			owner.nextButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// nothing
	}
}
