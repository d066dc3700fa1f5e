/*
 * Connects verify-code events to the fragment's countdownTimer. waitVerifyCode only starts the
 * countdown, while restartVerifyCode asks the timer to request a new code for the fragment's phone
 * number and report back through PasswordUnSetVerifyCodeCallback.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

public class PasswordUnSetVerifyCodeEvent implements IVerifyCodeEvent {
    public PasswordUnSetVerifyCodeEvent(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void waitVerifyCode() {
        this.fragment.countdownTimer.startCountDown();
    }

    @Override
    public void restartVerifyCode() {
        this.fragment.countdownTimer.requestVerifyCode(this.fragment.phoneNumber, "123456", 3, new PasswordUnSetVerifyCodeCallback(this, this.fragment));
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
