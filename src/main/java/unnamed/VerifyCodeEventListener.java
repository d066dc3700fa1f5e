/*
 * Forwards verification code events to the fragment's countdown helper. A wait event starts the
 * countdown. A restart event requests a new code with the fragment's phone, password, source type
 * and resend presenter.
 */
package unnamed;

import com.rennonix.ga.client.user.VerifyCodeFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

public class VerifyCodeEventListener implements IVerifyCodeEvent {
    final VerifyCodeFragment fragment;

    public VerifyCodeEventListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void waitVerifyCode() {
        fragment.countdownTimer.startCountDown();
    }

    @Override
    public void restartVerifyCode() {
        fragment.countdownTimer.requestVerifyCode(fragment.phone, fragment.password, fragment.fromType, fragment.resendPresenter);
    }
}
