/*
 * Set on the send button when the countdown finishes. A click broadcasts restartVerifyCode to
 * IVerifyCodeEvent clients through EventCenter and does not use the owner timer.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

class CountDownFinishClickListener implements View.OnClickListener{
	final VerifyCountDownTimer owner;

	CountDownFinishClickListener(VerifyCountDownTimer owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		EventCenter.notifyClients(IVerifyCodeEvent.class, "restartVerifyCode");
	}
}
