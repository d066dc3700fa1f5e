/*
 * Positive button of the rename dialog. It dismisses the dialog, then reads the input and checks
 * it. An empty name only shows a too-short toast. Any other name shows a loading message and sends
 * the rename, and the caller's callback receives the result.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

final class ModifyChannelNameListener implements
		DialogInterface.OnClickListener {
	final TTEditAlertStyleDialogFragment dialog;
	final Fragment fragment;
	final ChannelInfo info;
	final ResultCallback callback;

	ModifyChannelNameListener(final TTEditAlertStyleDialogFragment d,
			final Fragment f, final ChannelInfo i, final ResultCallback c) {
		dialog = d;
		fragment = f;
		info = i;
		callback = c;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		// The input is read after dismiss, so the dialog object must still hold the text at that
		// point.
		dialog.dismiss();
		String newName = dialog.getInputText();
		// An empty name is rejected here; non-empty names are not checked further before sending.
		if (StringUtils.isEmpty(newName)) {
			UiHelper.showToastResString(fragment.getActivity(),
					R.string.channel_room_name_too_short);
		} else {
			UiHelper.showLoadingMessage(fragment.getActivity(),
					fragment.getString(R.string.modifying_channel_room_name));
			ManagerProxy.getManager(ChannelService.class).modifyChannelName(
					info.channelId, newName, callback);
		}
	}
}
