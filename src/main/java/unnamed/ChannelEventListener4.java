/*
 * Maps channel lifecycle events onto the owner's windows, each gated on that window showing. A
 * permission change sets admin mode. A dismissal hides the popup loading, and a kick shows a
 * second dialog; both refresh the channel window's voice panel and notify the seat callback when
 * one is set. Leaving opens the chat for that channel, and join errors are ignored.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent;

class ChannelEventListener4 implements IChannelEvent {
	final FloatWindowManager owner;

	ChannelEventListener4(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChannelPermissionChanged(boolean hasPermission) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.setAdmin(hasPermission);
		}
	}

	@Override
	public void onDismissChannel(int channelId) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.hidePopupLoading();
		}
		if (owner.isWindowShowing(owner.channelWindow)) {
			owner.channelWindow.refreshVoicePanel();
		}
		if (owner.seatCallback != null) {
			owner.seatCallback.onChannelRefresh();
		}
	}

	@Override
	public void onJoinErrorChannel(int channelId) {
	}

	@Override
	public void onKickChannel(int channelId) {
		if (owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.showSecondDialog();
		}
		if (owner.isWindowShowing(owner.channelWindow)) {
			owner.channelWindow.refreshVoicePanel();
		}
		if (owner.seatCallback != null) {
			owner.seatCallback.onChannelRefresh();
		}
	}

	@Override
	public void onLeftChannel(int channelId) {
		// The int id becomes the chat session key by string concatenation, so channel 42 opens
		// session "42".
		owner.openChat("" + channelId);
	}
}
