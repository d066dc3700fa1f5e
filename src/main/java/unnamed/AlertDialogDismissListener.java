/*
 * Closes the given alert dialog when its button is clicked; BindingPhoneHelper.showAlertMessage
 * attaches it as the positive-button listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class AlertDialogDismissListener implements View.OnClickListener {

	final AlertDialogFragment dialog;

	AlertDialogDismissListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
