/*
 * Handles the answer to a verification-code request from the phone confirmation: it clears the
 * loading message, then opens the code entry screen or shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.user.VerifyCodeFragment;

class VerifyCodeRequestCallback extends ResultCallback {

    final PhoneConfirmClickListener confirmClick;

    VerifyCodeRequestCallback(PhoneConfirmClickListener confirmClick, Object owner) {
        super(owner);
        this.confirmClick = confirmClick;
    }

    @Override
    public void onResult(int resultCode, String message, Object... args) {
        UiHelper.dismissLoading();
        // Code -114 is handled like success, so the code screen opens for it too.
        if (resultCode == 0 || resultCode == -114) {
            VerifyCodeFragment.showForPhone(android.R.id.content,
                    confirmClick.activity.getSupportFragmentManager(), confirmClick.phone);
        } else {
            UiHelper.showErrorToastWithCode(confirmClick.activity, resultCode, message);
        }
    }

}
