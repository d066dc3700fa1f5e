/*
 * Handles the reply to the verify-code request sent from the confirm dialog: code 0 or -114 both
 * open the verify-code page for the confirmed number, and any other code shows an error toast.
 */
package unnamed;

class VerifyCodeCallback extends ResultCallback {

	final ConfirmPhoneClickListener owner;

	VerifyCodeCallback(ConfirmPhoneClickListener owner, Object scope) {
		super(scope);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorMsg, Object... results) {
		UiHelper.dismissLoading();
		if (errorCode == 0 || errorCode == -114) {
			BindingPhoneHelper.openVerifyCodeFragment(owner.activity.getSupportFragmentManager(), owner.phone);
		} else {
			UiHelper.showErrorToastWithCode(owner.activity, errorCode, errorMsg);
		}
	}
}
