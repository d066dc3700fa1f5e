/*
 * Handles the result of a verification code request, and only while the fragment is not detached.
 * It hides the keyboard and the loading indicator. Success starts the countdown and turns the
 * button into the next step; a failure shows an error dialog.
 */
package unnamed;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class VerifyCodeResultCallback2 extends ResultCallback {
    final VerifyCodeFragment fragment;

    public VerifyCodeResultCallback2(VerifyCodeFragment fragment,Object activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String errorString, Object... args) {
        // A detached fragment gets no update, so none of its views are touched.
        if (!fragment.isDetached()) {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.codeInput);
            UiHelper.dismissLoading();
            if (errorCode == 0) {
                fragment.countdownTimer.startCountDown();
                fragment.nextButton.setText(R.string.sign_up_verify_next);
                fragment.nextButton.setOnClickListener(fragment.nextClickListener);
            } else {
                String prompt = "";
                // Errors -100005 and -100001 show a fixed local prompt, reset the send button and
                // pass false to showErrorDialog. Any other error starts the countdown, shows the
                // message received with the error and passes true.
                switch (errorCode) {
                case -100005:
                case -100001:
                    if (errorCode == -100005) {
                        prompt = fragment.getString(R.string.verify_code_to_stranger_prompt);
                    } else {
                        prompt = fragment.getString(R.string.sign_up_phone_attack_description);
                    }
                    fragment.countdownTimer.resetSendButton();
                    fragment.countdownTimer.showErrorDialog(prompt, errorCode, false);
                    break;
                default:
                    fragment.countdownTimer.startCountDown();
                    fragment.countdownTimer.showErrorDialog(errorString, errorCode, true);
                    break;
                }
            }
        }
    }
}
