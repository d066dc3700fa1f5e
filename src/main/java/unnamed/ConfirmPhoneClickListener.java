/*
 * Runs when the number is confirmed in the dialog: closes it, shows a loading message and asks
 * VerifyCodeService to send a verify code to the phone. VerifyCodeCallback reads the activity and
 * phone fields to open the next page.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class ConfirmPhoneClickListener implements android.view.View.OnClickListener {

	final AlertDialogFragment dialog;
	final FragmentActivity activity;
	final String phone;

	ConfirmPhoneClickListener(AlertDialogFragment dialog, FragmentActivity activity, String phone) {
		this.dialog = dialog;
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		UiHelper.showLoadingRes(activity, R.string.verify_code_requesting);
		ManagerProxy.getManager(VerifyCodeService.class)
				.getVerifyCode(phone, "123456", 3, 0, new VerifyCodeCallback(this, activity));
	}
}
