/*
 * When a channel's config changes, reloads the team voice window, but only if the change is for
 * the current channel and that window is showing.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent;

class ChannelConfigListener implements IChannelEvent.ConfigChangeEvent {
	final FloatWindowManager owner;

	ChannelConfigListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onConfigChange(int channelId) {
		if (owner.isCurrentChannel(channelId) && owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.reloadChannel();
		}
	}
}
