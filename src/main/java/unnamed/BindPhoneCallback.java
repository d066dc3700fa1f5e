/*
 * Handles the server's answer to the bind-phone request sent by BindPhoneSubmitListener, reaching
 * the fragment through owner.owner.
 */
package unnamed;

/**
 * ResultCallback回调
 * 
 */
class BindPhoneCallback extends ResultCallback {

	final BindPhoneSubmitListener owner;

	BindPhoneCallback(BindPhoneSubmitListener owner, Object scope) {
		super(scope);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorMsg, Object... results) {
		UiHelper.dismissLoading();
		// Success (0) shows a toast and then the success page for the number; -133 shows the
		// server message in a dialog, -104 a server-busy toast, and any other code an error toast
		// with the code.
		if (errorCode == 0) {
			UiHelper.showToastResString(owner.owner.getActivity(), R.string.ga_common_opt_success);
			BindingPhoneHelper.showBindingSuccess(owner.owner.getFragmentManager(), owner.owner.phoneNumber);
		} else if (errorCode == -133) {
			BindingPhoneHelper.showAlertMessage(owner.owner.getFragmentManager(), errorMsg);
		} else if (errorCode == -104) {
			UiHelper.showToastMessage(owner.owner.getActivity(), owner.owner.getString(R.string.ga_common_server_busy));
		} else {
			UiHelper.showErrorToastWithCode(owner.owner.getActivity(), errorCode, errorMsg);
		}
	}
}
