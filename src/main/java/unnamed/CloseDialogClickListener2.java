/*
 * Dismisses its dialog on click. MuteDialogs sets it as the negative button of the mute
 * confirmation.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

final class CloseDialogClickListener2 implements View.OnClickListener{
	final AlertDialogFgm dialog;

	CloseDialogClickListener2(AlertDialogFgm dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
