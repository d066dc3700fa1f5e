/*
 * Handles the reply to a verification-code request. Success starts the countdown, and network and
 * timeout errors reset the send button and show an error. Other codes still start the countdown
 * while showing the server's text.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerVerifyCodeResultCallback extends ResultCallback{
    final SummerSignupFragment fragment;

    public SummerVerifyCodeResultCallback(SummerSignupFragment fragment, Object target){
        super(target);
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String text, Object... values) {
        // Replies that arrive after the fragment is detached are dropped, leaving the loading
        // message as it is.
        if (fragment.isDetached()) {
            return;
        }
        UiHelper.dismissLoading();
        if (code == 0) {
            fragment.sendCodeTimer.startCountDown();
        } else {
            String desc = "";
            switch (code) {
                case -100005:
                    desc = fragment.getString(R.string.err_def_network);
                    fragment.sendCodeTimer.resetSendButton();
                    // The two known errors pass a local message with false, while the default
                    // branch passes the server text with true.
                    fragment.sendCodeTimer.showErrorDialog(desc, code, false);
                    break;
                case -100001:
                    desc = fragment.getString(R.string.err_request_timeout);
                    fragment.sendCodeTimer.resetSendButton();
                    fragment.sendCodeTimer.showErrorDialog(desc, code, false);
                    break;
                default:
                    fragment.sendCodeTimer.startCountDown();
                    fragment.sendCodeTimer.showErrorDialog(text, code, true);
                    break;
            }
        }
    }
}
