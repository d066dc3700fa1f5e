/*
 * Verification-code events for the sign-up fragment. Waiting starts the send timer's countdown,
 * and a restart requests a new code for the fragment's phone and pwd with type 1, reporting to
 * loginCallback.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

public class SummerVerifyCodeEvent implements IVerifyCodeEvent {
    final SummerSignupFragment fragment;

    public SummerVerifyCodeEvent(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void waitVerifyCode() {
        fragment.sendCodeTimer.startCountDown();
    }

    @Override
    public void restartVerifyCode() {
        fragment.sendCodeTimer.requestVerifyCode(fragment.phone, fragment.pwd, 1, fragment.loginCallback);
    }
}
