/*
 * Click handler that opens the channel room creation screen from the fragment's context via
 * NavigationUtil.startChannelRoomCreateActivity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomListFragment;

public class ChannelHelpClickListener implements View.OnClickListener {
    final ChannelRoomListFragment fragment;

    public ChannelHelpClickListener(ChannelRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startChannelRoomCreateActivity(fragment.getContext());
    }
}
