/*
 * Pushes a channel's new user count into the team voice window's mic count, only for the current
 * channel while that window is showing.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.UserEvent;

class ChannelUserCountListener implements UserEvent {
	final FloatWindowManager owner;

	ChannelUserCountListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUserCountChanged(int channelId, int userCount) {
		if ((owner.isCurrentChannel(channelId))
				&& (owner.isWindowShowing(owner.teamVoiceWindow))) {
			owner.teamVoiceWindow.setMicCount(userCount);
		}
	}
}
