/*
 * Confirmation click that requests a sign-up verification code. It closes the dialog, shows a
 * loading message and asks the verify-code service for a code, and SendCodeResultCallback later
 * reads the phone, area code, account and password kept here.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class SendCodeClickListener implements View.OnClickListener{
    final SignUpSubmitClickListener owner;
    final AlertDialogFgm dialog;
    final String phone;
    final String areaCode;
    final String account;
    final String password;

    SendCodeClickListener(SignUpSubmitClickListener signUpSubmitClickListener, AlertDialogFgm dialog, String phone, String areaCode, String account, String password) {
        this.owner = signUpSubmitClickListener;
        this.dialog=dialog;
        this.phone=phone;
        this.areaCode= areaCode;
        this.account=account;
        this.password=password;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        VerifyCodeService verifyCodeService = ManagerProxy.getManager(VerifyCodeService.class);
        UiHelper.showLoadingRes(owner.fragment.getActivity(), R.string.user_being_sent_verify_code);
        // The literal 1 and the fragment's inputMode go to the service unchanged, and the callback
        // holds this listener to reach the stored values.
        verifyCodeService.getVerifyCode(phone,areaCode, 1,owner.fragment.inputMode, new SendCodeResultCallback(this, owner.fragment));
    }
}
