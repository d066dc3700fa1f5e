/*
 * Passes member-count updates for this title bar's channel to the fragment's callback, which
 * updates the total-members display.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelUserEventListener implements IChannelEvent.UserEvent {
	final ChannelChattingTitleBarFragment fragment;

	public ChannelUserEventListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	@Override
	public void onUserCountChanged(int channelId, int userCount) {
		// Counts for other channels are dropped, so another channel's count is never shown here.
		if (ChannelChattingTitleBarFragment.getChannelId(fragment) == channelId) {
			ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelTotalMembers(userCount);
		}
	}
}
