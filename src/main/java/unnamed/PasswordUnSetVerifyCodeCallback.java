/*
 * Handles the result of a verify-code request and does nothing once the fragment is detached.
 * Otherwise it reopens the keyboard on the code field, dismisses loading, and then decides whether
 * the send button counts down.
 */
package unnamed;

class PasswordUnSetVerifyCodeCallback extends ResultCallback {

    PasswordUnSetVerifyCodeCallback(PasswordUnSetVerifyCodeEvent owner, Object inst) {
        super(inst);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (!this.owner.fragment.isDetached()) {
            String errorMsg = null;
            UiHelper.showKeyboardDelayed(this.owner.fragment.getActivity(), this.owner.fragment.verifyCodeEdit);
            UiHelper.dismissLoading();
            if (code == 0) {
                this.owner.fragment.countdownTimer.startCountDown();
            } else {
                switch (code) {
                    case -100001:
                    case -100005:
                        // -100005 maps to the network error text and -100001 to the timeout text;
                        // both reset the send button instead of counting down.
                        if (code == -100005) {
                            errorMsg = this.owner.fragment.getString(R.string.err_def_network);
                        } else {
                            errorMsg = this.owner.fragment.getString(R.string.err_request_timeout);
                        }
                        this.owner.fragment.countdownTimer.resetSendButton();
                        this.owner.fragment.countdownTimer.showErrorDialog(errorMsg, code, false);
                        return;

                    // Any other failure still starts the countdown and shows the server's message,
                    // passing true where the two codes above pass false.
                    default :
                        this.owner.fragment.countdownTimer.startCountDown();
                        this.owner.fragment.countdownTimer.showErrorDialog(msg, code, true);
                        return;
                }
            }
        }
    }

    final PasswordUnSetVerifyCodeEvent owner;
}
