package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;

/**
 * Dismisses the confirm dialog, shows loading, then requests dismissChannel. The result callback
 * dismisses the loading.
 */
final class DeleteChannelConfirmListener implements View.OnClickListener {
	final DeleteChannelRoomDialog dialog;
	final Fragment fragment;
	final int channelId;

	DeleteChannelConfirmListener(final DeleteChannelRoomDialog d,
			final Fragment f, final int i) {
		dialog = d;
		fragment = f;
		channelId = i;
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
