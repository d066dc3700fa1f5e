/*
 * Handles the reply to the password change started by ModifyPwdClickListener, acting on the
 * fragment through owner.owner.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;

/**
 * 提交完成回调
 * 
 */
class ModifyPwdCallback extends ResultCallback {

	final ModifyPwdClickListener owner;

	ModifyPwdCallback(ModifyPwdClickListener owner, Object scope) {
		super(scope);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorMsg, Object... results) {
		UiHelper.dismissLoading();
		// While the fragment is paused only the loading dialog is closed and the result is
		// dropped, so no UI is touched.
		if (!FragmentModifyPwd.isPausedState(owner.owner)) {
			if (errorCode == 0) {
				UiHelper.showToastMessage(owner.owner.getActivity(), owner.owner.actionText);
				if (owner.owner.tipText != null) {
					owner.owner.tipText.setText(R.string.ga_modify_setting_complate_pwd);
				}
				// After the success toast and tip update, Back leaves the page.
				owner.owner.getActivity().onBackPressed();
			} else if (errorCode == -104) {
				UiHelper.showToastMessage(owner.owner.getActivity(), owner.owner.getString(R.string.ga_common_server_busy));
			} else {
				FragmentModifyPwd.showErrorDialog(owner.owner, errorMsg, errorCode);
			}
		}
	}
}
