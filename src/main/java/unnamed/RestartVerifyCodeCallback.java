/*
 * Handles the reply to a verify-code resend for the fragment held by VerifyCodeEventListener2,
 * doing nothing once that fragment is detached.
 */
package unnamed;

class RestartVerifyCodeCallback extends ResultCallback {

	final VerifyCodeEventListener2 owner;

	RestartVerifyCodeCallback(VerifyCodeEventListener2 owner, Object scope) {
		super(scope);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorMsg, Object... results) {
		if (!owner.owner.isDetached()) {
			UiHelper.showKeyboardDelayed(owner.owner.getActivity(), owner.owner.verifyCodeEdit);
			UiHelper.dismissLoading();
			if (errorCode == 0) {// 验证码发送成功
				owner.owner.countdownTimer.startCountDown();
			} else {
				// -100005 and -100001 reset the send button and show a fixed message chosen by
				// code, passing false; any other failure restarts the countdown as success does
				// and shows the server message, passing true.
				switch (errorCode) {
				case -100005:
				case -100001:
					String restartTipRes = errorCode == -100005 ?
							owner.owner.getString(R.string.ga_verify_code_new_version_user) :
							owner.owner.getString(R.string.ga_verify_code_expired_tip);
					owner.owner.countdownTimer.resetSendButton();
					owner.owner.countdownTimer.showErrorDialog(restartTipRes, errorCode, false);
					break;
				default:// 发送失败
					owner.owner.countdownTimer.startCountDown();
					owner.owner.countdownTimer.showErrorDialog(errorMsg, errorCode, true);
					break;
				}
			}
		}
	}
}
