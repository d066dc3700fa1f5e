package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

/**
 * "More" button of the room overview: opens the channel room list for the fragment's activity.
 */
public class RoomOverviewActivityClick implements View.OnClickListener
{
    final ChannelRoomOverviewFragment fragment;
    
    public RoomOverviewActivityClick(final ChannelRoomOverviewFragment channelRoomOverviewFragment) {
        this.fragment = channelRoomOverviewFragment;
    }
    
    @Override
    public void onClick(final View view) {
        // Passes getActivity(), unlike RoomOverviewContextClick, which passes the fragment's
        // context.
        NavigationUtil.startChannelRoomListActivity(this.fragment.getActivity());
    }
}
