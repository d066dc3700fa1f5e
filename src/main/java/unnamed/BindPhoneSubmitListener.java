/*
 * Sends the fragment's phone number, the verify code and the password to bind the phone, with
 * BindPhoneCallback handling the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

/**
 * 提交绑定手机
 * 
 */
public class BindPhoneSubmitListener implements View.OnClickListener {

	final PasswordSetVerifyCodeFragment owner;

	public BindPhoneSubmitListener(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UiHelper.hideKeyboard(owner.getActivity(), owner.verifyCodeEdit);
		String verifycode = owner.verifyCodeEdit.getText().toString();
		String password = owner.passwordEdit.getText().toString();
		// Passwords shorter than 6 characters only get a toast, with no loading dialog and no
		// request; 6 or more characters go through.
		if (password.length() < 6) {
			UiHelper.showToastMessage(owner.getActivity(), "密码必须超过6位");
		} else {
			UiHelper.showLoadingMessage(owner.getActivity(), "绑定手机中");
			ManagerProxy.getManager(IUserInfoModifyManager.class).bindPhone(owner.phoneNumber, verifycode, password,
					new BindPhoneCallback(this, owner));
		}
	}
}
