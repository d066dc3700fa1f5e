/*
 * Set by resetSendButton. A click broadcasts restartVerifyCode to IVerifyCodeEvent clients and
 * never reads the controller.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

class ResetClickListener implements View.OnClickListener{
	final VerifyCodeController owner;

	ResetClickListener(VerifyCodeController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		EventCenter.notifyClients(IVerifyCodeEvent.class, "restartVerifyCode");
	}
}
