/*
 * Positive action of the exit-confirm dialog. It dismisses the dialog, cancels and clears the
 * controller's countdown so no later tick touches the button, then pops the back stack to leave
 * the screen.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class DismissAndLeaveClickListener implements View.OnClickListener{
	final VerifyCodeController owner;
	final AlertDialogFragment dialog;

	DismissAndLeaveClickListener(VerifyCodeController owner, AlertDialogFragment dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();

		if (owner.countDownTimer != null) {
			owner.countDownTimer.cancel();
			owner.countDownTimer = null;
		}

		owner.fragment.getFragmentManager().popBackStack();
	}
}
