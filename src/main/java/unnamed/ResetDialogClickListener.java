/*
 * Negative button of the name dialog. It dismisses and clears the held dialog so a later -2133 can
 * open a new one.
 */
package unnamed;

import android.content.DialogInterface;

final class ResetDialogClickListener implements
		DialogInterface.OnClickListener {
	ResetDialogClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChannelRoomDialogs.dismissNameInputDialog();
	}
}
