package unnamed;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

public class VerifyCodeEventListener2 implements IVerifyCodeEvent {

	final PasswordSetVerifyCodeFragment owner;

	public VerifyCodeEventListener2(PasswordSetVerifyCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void waitVerifyCode() {
		owner.countdownTimer.startCountDown();
	}

	@Override
	public void restartVerifyCode() {
		// Resends to the fragment's phone with the same fixed arguments; the result resumes or
		// stops the countdown.
		owner.countdownTimer.requestVerifyCode(owner.phoneNumber, "123456", 3,
				new RestartVerifyCodeCallback(this, owner));
	}
}
