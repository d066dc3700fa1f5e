/*
 * Clears ChannelRoomDialogs.currentNameDialog whenever the name dialog closes, so
 * showNameInputDialog can build a new one.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearDialogOnDismissListener implements
		DialogInterface.OnDismissListener {

	ClearDialogOnDismissListener() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		ChannelRoomDialogs.currentNameDialog = null;
	}
}
