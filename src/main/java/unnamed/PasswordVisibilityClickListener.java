/*
 * Opens the soft keyboard after a delay on the field whose panel was clicked: the verify-code
 * field for the code panel, the password field for the password panel.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;

public class PasswordVisibilityClickListener implements View.OnClickListener {

	final PasswordSetVerifyCodeFragment owner;

	public PasswordVisibilityClickListener(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_verify_panel:
			UiHelper.showKeyboardDelayed(owner.getActivity(), owner.verifyCodeEdit);
			break;
		case R.id.rl_user_pwd_panel:
			UiHelper.showKeyboardDelayed(owner.getActivity(), owner.passwordEdit);
			break;
		}
	}
}
