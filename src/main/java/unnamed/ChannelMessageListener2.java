package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.MessageEvent;

class ChannelMessageListener2 implements MessageEvent {
	final FloatWindowManager owner;

	ChannelMessageListener2(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChannelMessage(int channelId, ChannelMessage msg) {
		if (FloatWindowManager.access$9300(owner, channelId) && FloatWindowManager.access$9000(owner, owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.addChannelMessage(msg);
		}
		// Runs whether or not the window checks above pass. The channel id is passed as its
		// decimal string.
		FloatWindowManager.access$8700(owner, "" + channelId, msg);
	}
}
