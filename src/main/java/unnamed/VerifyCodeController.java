/*
 * Drives the verification-code send button. requestVerifyCode counts sends and asks
 * VerifyCodeService for a code. startCountDown runs a 30-second VerifyCountDownTimer that disables
 * the button and shows the seconds left. resetSendButton stops any countdown at once and
 * re-enables the button. One dialog confirms leaving the screen, and another reports a failed
 * send. The timer and the leave listener read and clear this controller's fields directly.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class VerifyCodeController {

	/**
	 * At most one timer runs, because each start or reset cancels and drops the previous one
	 * first.
	 */
	CountDownTimer countDownTimer;
	TextView sendButton;
	/**
	 * Incremented before each request and passed to it, so the first request sends 1 and the
	 * second sends 2.
	 */
	int sendCount = 0;
	
	BaseFragment fragment;

	public VerifyCodeController(BaseFragment fragment, TextView textView) {
		sendButton = textView;
		this.fragment = fragment;
	}

	public void resetSendButton() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		sendButton.setEnabled(true);
		sendButton.setOnClickListener(new ResetClickListener(this));
		sendButton.setText(R.string.re_send_msg);
	}

	public void startCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// 30000 ms with a 1000 ms interval gives about one tick per second for 30 seconds.
		countDownTimer = new VerifyCountDownTimer(this, 30000L, 1000L).start();
	}

	public void showExitConfirm() {
		if(fragment.isAdded()){
			final AlertDialogFragment dialog = AlertDialogFragment.createWithTitle(fragment.getString(R.string.exit_verify));
			dialog.setNegativeOverride(fragment.getString(R.string.continue_wait));
			dialog.setPositiveOverride(fragment.getString(R.string.confirm));
			dialog.setNegativeClickListener(new DismissDialogClickListener10(this, dialog));
			dialog.setPositiveClickListener(new DismissAndLeaveClickListener(this, dialog));
			dialog.show(fragment.getFragmentManager(), "");
		}
	}


	public void requestVerifyCode(String account, String signKey, int type, ResultCallback verifyCodeCallback) {
		if(!fragment.isDetached()){
			VerifyCodeService verifyCodeService = ManagerProxy.getManager(VerifyCodeService.class);
			sendCount++;
			UiHelper.showLoadingRes(fragment.getActivity(), R.string.sending_verify_code);
			verifyCodeService.getVerifyCode(account, signKey, type, sendCount, verifyCodeCallback);
		}
	}
	
	public void showErrorDialog(String resultInfo, int resultCode, boolean startTimer) {
		if(fragment.isAdded()){
			final AlertDialogFragment dialog = AlertDialogFragment.createWithTitleAndContentCancelable(fragment.getString(R.string.send_verify_code_failed), resultInfo);
			if (startTimer) {
				// A retry button appears only when startTimer is true and the code is not -114;
				// otherwise the dialog has no positive button.
				if (resultCode != -114) {
					dialog.setPositiveOverride(fragment.getString(R.string.confirm));
					dialog.setPositiveClickListener(new RetryClickListener3(this, dialog, startTimer));
				} else {
					dialog.setPositiveButtonVisible(false);
				}
			} else {
				dialog.setPositiveButtonVisible(false);
			}
			dialog.show(fragment.getFragmentManager(), "");
		}
	}
	
	
}
