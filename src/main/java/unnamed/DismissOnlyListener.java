/*
 * Button that only closes its AlertDialogFragment, used by the room limit dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class DismissOnlyListener implements View.OnClickListener {
	final AlertDialogFragment dialog;

	DismissOnlyListener(final AlertDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
