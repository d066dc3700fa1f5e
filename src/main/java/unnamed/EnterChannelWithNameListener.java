/*
 * Positive button of the name dialog. It joins again with the typed text as the password, and the
 * result returns to EnterChannelResultCallback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class EnterChannelWithNameListener implements
		DialogInterface.OnClickListener {
	final Context context;
	final int channelId;

	EnterChannelWithNameListener(final Context context, final int channelId) {
		this.context = context;
		this.channelId = channelId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChannelRoomDialogs.joinChannelWithPassword(
				context,
				channelId,
				ChannelRoomDialogs.currentNameDialog.getInputText());
	}
}
