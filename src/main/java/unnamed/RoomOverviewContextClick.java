package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

/**
 * Click handler that opens the channel room list using the fragment's context.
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
        Navigator.openChannelRoomList(this.fragment.getContext());
    }
}
