/*
 * Positive-button handler for the number confirmation dialog built by SignUpNavigator. It closes
 * the dialog, shows a loading message and requests a code for the phone and area code, passing the
 * navigator's verifyType.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class SendVerifyCodeClickListener implements View.OnClickListener {
    final SignUpNavigator navigator;
    final AlertDialogFragment dialog;
    final String phone;
    final String areaCode;

    SendVerifyCodeClickListener(SignUpNavigator navigator, AlertDialogFragment dialog, String phone, String areaCode) {
        this.navigator = navigator;
        this.dialog = dialog;
        this.phone = phone;
        this.areaCode = areaCode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        UiHelper.showLoadingRes(navigator.activity, R.string.user_being_sent_verify_code);
        final VerifyCodeService verifyCodeService = ManagerProxy.getManager(VerifyCodeService.class);
        // The reply goes to SendVerifyCodeResultCallback, which continues through this listener's
        // navigator.
        verifyCodeService.getVerifyCode(phone, areaCode, 1,
                navigator.verifyType, new SendVerifyCodeResultCallback(this, navigator.activity));
    }
}
