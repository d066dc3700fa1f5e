/*
 * Continue button of the leave-and-join dialog. It closes the dialog and joins straight away.
 * Unlike create, no network check follows on this path.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class JoinChannelConfirmListener implements View.OnClickListener {
	final AlertDialogFragment dialog;
	final FragmentActivity activity;
	final int channelId;

	JoinChannelConfirmListener(final AlertDialogFragment d,
			final FragmentActivity a, final int c) {
		dialog = d;
		activity = a;
		channelId = c;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ChannelRoomDialogs.enterChannel4(activity, channelId);
	}
}
