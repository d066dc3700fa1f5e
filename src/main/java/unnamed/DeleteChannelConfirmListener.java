/*
 * Confirm button of the delete dialog. It closes the dialog, shows a loading message and asks
 * ChannelService to dismiss the channel. The result goes to DeleteChannelResultCallback, which
 * reaches the fragment through this listener.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;

final class DeleteChannelConfirmListener implements View.OnClickListener {
	final DeleteChannelRoomDialog dialog;
	final Fragment fragment;
	final int channelId;

	DeleteChannelConfirmListener(final DeleteChannelRoomDialog dialog,
			final Fragment fragment, final int channelId) {
		this.dialog = dialog;
		this.fragment = fragment;
		this.channelId = channelId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		UiHelper.showLoadingMessage(fragment.getActivity(),
				fragment.getString(R.string.channel_room_delete_loading));
		ManagerProxy.getManager(ChannelService.class).dismissChannel(
				channelId, new DeleteChannelResultCallback(this, fragment));
	}
}
