package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;
import com.rennonix.ga.service.channel.IChannelEvent;

/**
 * Turns mic events into screen refreshes through the fragment's callback. Talking, lock and unlock
 * events only redraw the admin seat view. Taking, releasing or being kicked from a mic also
 * refreshes the operation panel.
 */
public class ChannelMicEventListener implements IChannelEvent.MicEvent {
	final ChannelChattingTitleBarFragment fragment;

	public ChannelMicEventListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	/**
	 * Begin and end of talking trigger the same seat redraw, and the MicUser argument is not read.
	 */
	@Override
	public void onUserBeginTalking(MicUser micUser) {
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
	}

	@Override
	public void onUserEndTalking(MicUser micUser) {
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
	}

	@Override
	public void onGetMic(MicUser micUser) {
		// The seat view is refreshed before the operation panel, as in onReleaseMic.
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelOperationPanel();
	}

	@Override
	public void onReleaseMic(MicUser micUser) {
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelOperationPanel();
	}

	@Override
	public void onKickMic(MicUser micUser) {
		// Same two refreshes as onGetMic and onReleaseMic, but with the operation panel first.
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateChannelOperationPanel();
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
	}

	@Override
	public void onLockMic() {
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
	}

	@Override
	public void onUnlockMic() {
		ChannelChattingTitleBarFragment.getCallback(fragment).onUpdateAdminViewData();
	}
}
