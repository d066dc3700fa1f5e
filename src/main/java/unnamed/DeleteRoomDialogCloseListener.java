package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;

/**
 * Close button. Like cancel, it only dismisses the delete dialog.
 */
public class DeleteRoomDialogCloseListener implements
		View.OnClickListener {
	final DeleteChannelRoomDialog dialog;

	public DeleteRoomDialogCloseListener(final DeleteChannelRoomDialog d) {
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
