/*
 * Close button handler for the delete dialog. It only dismisses it, with no service call.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;

public class DeleteRoomDialogCloseListener implements
		View.OnClickListener {
	final DeleteChannelRoomDialog dialog;

	public DeleteRoomDialogCloseListener(final DeleteChannelRoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
