package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent;

class ChannelConfigListener implements IChannelEvent.ConfigChangeEvent {
	final FloatWindowManager owner;

	ChannelConfigListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onConfigChange(int channelId) {
		// Config is refreshed only when both the channel-id check and the window check pass.
		if (FloatWindowManager.access$9300(owner, channelId) && FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.refreshConfig();
		}
	}
}
