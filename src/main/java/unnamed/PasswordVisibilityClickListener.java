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
		// Both ids only show the keyboard for their field after a delay; neither changes text.
		// Other ids are ignored.
		switch (v.getId()) {
		case R.id.ga_login_reset_pwd_page1_item_edittext_code_clear:
			UiHelper.showKeyboardDelayed(owner.getActivity(), owner.verifyCodeEdit);
			break;
		case R.id.ga_login_reset_pwd_page1_item_edittext_pwd_clear:
			UiHelper.showKeyboardDelayed(owner.getActivity(), owner.passwordEdit);
			break;
		}
	}
}
