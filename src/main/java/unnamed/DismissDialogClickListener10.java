/*
 * Negative action of the exit-confirm dialog. It only dismisses the dialog and leaves any running
 * countdown untouched.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class DismissDialogClickListener10 implements View.OnClickListener{
	final VerifyCodeController owner;
	final AlertDialogFragment dialog;

	DismissDialogClickListener10(VerifyCodeController owner, AlertDialogFragment dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
