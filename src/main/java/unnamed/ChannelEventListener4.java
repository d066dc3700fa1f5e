package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent;

class ChannelEventListener4 implements IChannelEvent {
	final FloatWindowManager owner;

	ChannelEventListener4(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChannelPermissionChanged(boolean hasPermission) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onPermissionChanged(hasPermission);
		}
	}

	/**
	 * Both windows are checked independently, so both may update on one event.
	 */
	@Override
	public void onDismissChannel(int channelId) {
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onChannelDismissed();
		}
		if (FloatWindowManager.access$9000(owner, owner.channelWindow)) {
			owner.channelWindow.refreshVoicePanel();
		}
	}

	/**
	 * Join errors are ignored.
	 */
	@Override
	public void onJoinErrorChannel(int channelId) {
	}

	@Override
	public void onKickChannel(int channelId) {
		// Same two independent updates as on dismiss.
		if (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onKickedFromChannel();
		}
		if (FloatWindowManager.access$9000(owner, owner.channelWindow)) {
			owner.channelWindow.refreshVoicePanel();
		}
	}

	@Override
	public void onLeftChannel(int channelId) {
		// Reopens chat keyed by the channel id's decimal string, with no window check.
		owner.openChat("" + channelId);
	}
}
