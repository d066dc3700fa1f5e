/*
 * Adds each channel message to the team voice window when it is showing for that channel, and
 * passes every message to the owner's bubble display keyed by the channel id string.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.MessageEvent;

class ChannelMessageListener2 implements MessageEvent {
	final FloatWindowManager owner;

	ChannelMessageListener2(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChannelMessage(int channelId, ChannelMessage msg) {
		if (owner.isCurrentChannel(channelId) && owner.isWindowShowing(owner.teamVoiceWindow)) {
			owner.teamVoiceWindow.onMessageAdded(msg);
		}
		owner.showChannelBubble("" + channelId, msg);
	}
}
