/*
 * Sends title bar clicks to their actions by view id. The more and back buttons go to the
 * fragment's callback, and the title text opens the room management screen for this channel.
 * Clicks on other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;

public class TitleBarClickListener implements View.OnClickListener {
	final ChannelChattingTitleBarFragment fragment;

	public TitleBarClickListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.channel_title_more:
				// The callback can be null, so the more and back buttons are ignored until one is
				// set.
				if (ChannelChattingTitleBarFragment.getCallback(fragment) != null) {
					ChannelChattingTitleBarFragment.getCallback(fragment).onQuitButtonClick(v);
				}
				break;
			case R.id.channel_title_back:
				if (ChannelChattingTitleBarFragment.getCallback(fragment) != null) {
					ChannelChattingTitleBarFragment.getCallback(fragment).onFoldButtonClick();
				}
				break;
			case R.id.channel_title_text:
				// The title opens room management only when the fragment says this user can manage
				// the channel; otherwise the click does nothing.
				if (fragment.canManageChannel()) {
					NavigationUtil.startChannelRoomManageActivity(fragment.getActivity(),
							ChannelChattingTitleBarFragment.getChannelId(fragment));
				}
				break;
			default:
				break;
		}
	}

}
