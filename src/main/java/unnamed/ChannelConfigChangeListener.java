/*
 * Reacts to a channel config change by redrawing the title bar text. It then asks the fragment's
 * callback to refresh the mic manager view and the operation panel.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

public class ChannelConfigChangeListener implements IChannelEvent.ConfigChangeEvent {
	final ChannelChattingTitleBarFragment fragment;

	public ChannelConfigChangeListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	@Override
	public void onConfigChange(int currentChannelId) {
		// Each event carries the id of the channel that changed. Changes to any channel other than
		// the one this title bar shows are ignored.
		if (ChannelChattingTitleBarFragment.getChannelId(fragment) == currentChannelId) {
			ChannelChattingTitleBarFragment.refreshTitle(fragment);
			ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateMicManagerView();
			ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelOperationPanel();
		}
	}
}
