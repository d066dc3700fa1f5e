package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Only closes the dialog. Used for the room limit notice.
 */
final class DismissOnlyListener implements View.OnClickListener {
	final AlertDialogFragment dialog;

	DismissOnlyListener(final AlertDialogFragment d) {
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
