package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Confirms leaving in order to create. It still runs the WIFI check, so off WIFI a second
 * confirmation follows before creating.
 */
final class CreateChannelConfirmListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	final Context context;
	final FragmentManager manager;
	final String name;
	final String description;

	CreateChannelConfirmListener(final AlertDialogFragment d,
			final Context c, final FragmentManager m, final String s1,
			final String s2) {
		dialog = d;
		context = c;
		manager = m;
		name = s1;
		description = s2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ChannelRoomDialogs.createChannelWithNetworkCheck(context, manager,
				name, description);
	}
}
