/*
 * Positive button of the not-in-guild dialog. It dismisses first, then forwards the click to the
 * caller's listener when one was given.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class DismissAndForwardGuildListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	final View.OnClickListener listener;

	DismissAndForwardGuildListener(final AlertDialogFragment dialog,
			final View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
