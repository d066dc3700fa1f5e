/*
 * Checks the new password on the password-change page and, if it passes, sends old and new
 * passwords through UserSettings, with ModifyPwdCallback handling the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

/**
 * 提交
 * 
 */
public class ModifyPwdClickListener implements View.OnClickListener {

	final FragmentModifyPwd owner;

	public ModifyPwdClickListener(FragmentModifyPwd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = owner.oldPwdEdit.getText().toString();
		String newPwd = owner.newPwdEdit.getText().toString();
		String confirmPwd = owner.confirmPwdEdit.getText().toString();
		// Checks run in order and stop at the first failure with a toast: mismatch with the
		// confirmation, then length, which must be 6 to 16; e.g. 5 or 17 characters fail, while 6
		// and 16 pass. The old password is not checked here.
		if (!newPwd.equals(confirmPwd)) {
			UiHelper.showToastMessage(owner.getActivity(), owner.getString(R.string.ga_modify_setting_inconsistent_passwords));
			return;
		}
		int pwdLength = newPwd.length();
		if (pwdLength < 6) {
			UiHelper.showToastMessage(owner.getActivity(), owner.getString(R.string.ga_modify_setting_pwd_too_short));
			return;
		}
		if (pwdLength > 16) {
			UiHelper.showToastMessage(owner.getActivity(), owner.getString(R.string.ga_modify_setting_pwd_too_long));
			return;
		}
		UserSettings userSettings = ManagerProxy.getManager(UserSettings.class);
		UiHelper.showLoadingRes(owner.getActivity(), R.string.ga_common_waiting);
		userSettings.modifyPwd(oldPwd, newPwd, new ModifyPwdCallback(this, owner));
	}
}
