/*
 * Maps channel-level service events onto the title bar fragment. A permission change refreshes the
 * panels, and a dismissal opens the invite dialog. A join error opens the settings dialog. A kick,
 * or a leave with reason -1, closes the screen after a toast.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelEventListener implements IChannelEvent {
	final ChannelChattingTitleBarFragment fragment;

	public ChannelEventListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	@Override
	public void onChannelPermissionChanged(boolean permission) {
		// Permission changes and dismissals are acted on only when the fragment's
		// checkPrivateChannel returns true.
		if (ChannelChattingTitleBarFragment.checkPrivateChannel(fragment)) {
			ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelOperationPanel();
			ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
			// The toast appears only when permission is lost; gaining it just refreshes the
			// operation panel and the admin view.
			if (!permission) {
				UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.chnannel_item_is_chat_remove));
			}
		}
		
	}

	@Override
	public void onDismissChannel(int id) {
		if (ChannelChattingTitleBarFragment.checkPrivateChannel(fragment)) {
			ChannelChattingTitleBarFragment.openInviteDialog(fragment);
		}
	}

	@Override
	public void onJoinErrorChannel(int id) {
		// Reacts to every join error, whatever the id, with no channel check.
		ChannelChattingTitleBarFragment.openSettingDialog(fragment);
	}

	@Override
	public void onKickChannel(int i) {
		UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.channel_be_kiked));
		fragment.finishActivity();
	}

	@Override
	public void onLeftChannel(int reason) {
		// Only reason -1 is handled: the toast says the user left the room after being offline a
		// long time, and the screen closes. Other reasons leave the screen open.
		if (reason == -1) {
			UiHelper.showToastMessage(fragment.getActivity(), "因为长时间不在线，你已经退出了开黑房间");
			fragment.finishActivity();
		}
	}
}
