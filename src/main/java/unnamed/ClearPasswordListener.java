/*
 * Empties the password field of the password-set verify-code fragment when its clear button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;

public class ClearPasswordListener implements View.OnClickListener {

	final PasswordSetVerifyCodeFragment owner;

	public ClearPasswordListener(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.passwordEdit.setText("");
	}
}
