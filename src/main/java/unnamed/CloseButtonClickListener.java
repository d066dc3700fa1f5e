/*
 * Closes the fragment's host activity on click; it acts the same as BackButtonClickListener. The
 * isFinishing check avoids calling finish() on an activity that is already closing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingTitleBarFragment;

public class CloseButtonClickListener implements View.OnClickListener {
	final ChannelChattingTitleBarFragment fragment;

	public CloseButtonClickListener(ChannelChattingTitleBarFragment channelChattingTitleBarFragment) {
		this.fragment = channelChattingTitleBarFragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().isFinishing()) {
			fragment.getActivity().finish();
		}
	}
}
