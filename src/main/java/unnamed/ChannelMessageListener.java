/*
 * Forwards each message the service delivers to the fragment's callback for display. It does not
 * compare channelId, unlike the user-count listener, so every delivered message is passed on.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelMessageListener implements IChannelEvent.MessageEvent {
	final ChannelChattingTitleBarFragment fragment;

	public ChannelMessageListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}
	
	@Override
	public void onChannelMessage(int channelId, ChannelMessage message) {
		ChannelChattingTitleBarFragment.getCallback(fragment).onNotifySendMessage(message);
	}

}
