/*
 * Confirm handler of the phone dialog: closes it, shows a loading message and requests a
 * verification code for the phone.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class PhoneConfirmClickListener implements View.OnClickListener {

    final AlertDialogFragment dialog;
    final FragmentActivity activity;
    final String phone;

    PhoneConfirmClickListener(AlertDialogFragment dialog, FragmentActivity activity, String phone) {
        this.dialog = dialog;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        UiHelper.showLoadingRes((Context) activity, R.string.finding_send_code_loading);
        // The callback receives this listener so it can reach the activity and phone once the
        // request ends; it also dismisses the loading shown here.
        ManagerProxy.getManager(VerifyCodeService.class).getVerifyCode(phone, "123456", 2, 0, new VerifyCodeRequestCallback(this, activity));
    }

}
