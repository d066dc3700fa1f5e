package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

/**
 * Create button of the room overview: opens room creation using the fragment's context.
 */
public class RoomOverviewContextClick implements View.OnClickListener
{
    final ChannelRoomOverviewFragment fragment;
    
    public RoomOverviewContextClick(final ChannelRoomOverviewFragment channelRoomOverviewFragment) {
        this.fragment = channelRoomOverviewFragment;
    }
    
    @Override
    public void onClick(final View view) {
        // Uses getContext(), unlike RoomOverviewActivityClick, which passes getActivity().
        NavigationUtil.startChannelRoomCreateActivity(this.fragment.getContext());
    }
}
