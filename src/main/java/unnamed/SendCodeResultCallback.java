/*
 * Finishes the send-code request started by SendCodeClickListener. It always hides the loading
 * message, then either opens the verification step or shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.user.VerifyCodeFragment;

class SendCodeResultCallback extends ResultCallback{
    final SendCodeClickListener sender;

    SendCodeResultCallback(SendCodeClickListener sendCodeClickListener,Object target) {
        super(target);
        sender = sendCodeClickListener;
    }

    @Override public void onResult(int code, String text, Object... values) {
        UiHelper.dismissLoading();
        // Code -114 is handled the same as 0, so the verification screen opens for either.
        if ((code == 0) || (code == -114)) {
            VerifyCodeFragment.showForSignup(sender.owner.fragment.getActivity().getSupportFragmentManager(), sender.phone,  sender.areaCode, sender.account, sender.owner.fragment.step, sender.password,  sender.owner.fragment.photoUri);
        } else {
            UiHelper.showErrorToastWithCode(sender.owner.fragment.getActivity(), code, text);
        }
    }
}
