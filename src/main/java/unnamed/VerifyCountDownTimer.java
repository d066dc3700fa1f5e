/*
 * Per-second countdown for the controller's send button. Each tick disables the button and shows
 * the whole seconds left. onFinish re-enables it with resend text and a restart listener. Both
 * steps skip UI work once the fragment is no longer added.
 */
package unnamed;

import android.os.CountDownTimer;

class VerifyCountDownTimer extends CountDownTimer{
	final VerifyCodeController owner;

	VerifyCountDownTimer(VerifyCodeController owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millis) {
		if (owner.fragment.isAdded()) {
			owner.sendButton.setEnabled(false);
			// Integer division truncates, so 29400 ms shows 29.
			owner.sendButton.setText(owner.fragment.getResources().getString(R.string.count_down_tip, millis / 1000L));
		}
	}

	@Override
	public void onFinish() {
		if (owner.fragment.isAdded()) {
			owner.sendButton.setEnabled(true);
			owner.sendButton.setOnClickListener(new CountDownFinishClickListener(this));
			owner.sendButton.setText(R.string.re_send_msg);
		}
	}
}
