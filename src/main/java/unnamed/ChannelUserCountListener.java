package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.UserEvent;

class ChannelUserCountListener implements UserEvent {
	final FloatWindowManager owner;

	ChannelUserCountListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserCountChanged(int channelId, int userCount) {
		// The count is applied only when both the channel-id check and the window check pass.
		if ((FloatWindowManager.access$9300(owner, channelId))
				&& (FloatWindowManager.access$9000(owner, owner.teamVoiceWindow))) {
			owner.teamVoiceWindow.setUserCount(userCount);
		}
	}
}
