/*
 * Handles the code request sent from the confirmation dialog. The loading message is always
 * hidden, codes 0 and -114 start the sign-up screen, and other codes show an error toast with the
 * code.
 */
package unnamed;

class SendVerifyCodeResultCallback extends ResultCallback {
    final SendVerifyCodeClickListener sender;

    SendVerifyCodeResultCallback(SendVerifyCodeClickListener sender, Object target) {
        super(target);
        this.sender = sender;
    }

    @Override
    public void onResult(int code, String text, Object... values) {
        UiHelper.dismissLoading();
        if ((code == 0) || (code == -114)) {
            sender.navigator.startSummerSignup(sender.phone, sender.areaCode);
        } else {
            UiHelper.showErrorToastWithCode(sender.navigator.activity, code, text);
        }
    }
}
