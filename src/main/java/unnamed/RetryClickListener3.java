/*
 * Positive action of the send-failure dialog. It dismisses the dialog, then either restarts the
 * controller's 30-second countdown or broadcasts restartVerifyCode, depending on restartTimer.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

class RetryClickListener3 implements View.OnClickListener{
	final VerifyCodeController owner;
	final AlertDialogFragment dialog;
	final boolean restartTimer;

	RetryClickListener3(VerifyCodeController owner, AlertDialogFragment dialog, boolean restartTimer) {
		this.owner = owner;
		this.dialog = dialog;
		this.restartTimer = restartTimer;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// showErrorDialog sets this listener only when its startTimer is true, so from there the
		// countdown branch runs.
		if (restartTimer) {
			owner.startCountDown();
		} else {
			EventCenter.notifyClients(IVerifyCodeEvent.class, "restartVerifyCode");
		}
	}
}
