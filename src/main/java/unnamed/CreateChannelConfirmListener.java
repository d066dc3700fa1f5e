/*
 * Continue button of the leave-and-create dialog. It closes the dialog and runs the network check
 * next rather than creating directly. So on a non-WIFI network a second confirm dialog follows
 * before creation.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class CreateChannelConfirmListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	final Context context;
	final FragmentManager manager;
	final String name;
	final String description;

	CreateChannelConfirmListener(final AlertDialogFragment dialog,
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
		dialog.dismiss();
		ChannelRoomDialogs.createChannelWithNetworkCheck(context, manager,
				name, description);
	}
}
