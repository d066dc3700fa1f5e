/*
 * Continue button of the non-WIFI create dialog. It closes the dialog and creates the channel at
 * once with the captured name and description, since the network check has already been answered.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class CreateChannelCellularListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	final Context context;
	final FragmentManager manager;
	final String name;
	final String description;

	CreateChannelCellularListener(final AlertDialogFragment dialog,
			final Context context, final FragmentManager manager, final String name,
			final String description) {
		this.dialog = dialog;
		this.context = context;
		this.manager = manager;
		this.name = name;
		this.description = description;
	}

	@Override
	public void onClick(View v) {
		// Dismiss comes first, so the dialog is gone before the loading message appears.
		dialog.dismiss();
		ChannelRoomDialogs.createChannelDirectly(context, manager, name,
				description);
	}
}
