/*
 * Each click calls ChannelRoomOverviewFragment.requestChannels with false for the fragment it
 * holds; what false selects is decided in that method.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

public class OverviewToggleClickListener implements View.OnClickListener
{
    final ChannelRoomOverviewFragment fragment;

    public OverviewToggleClickListener(ChannelRoomOverviewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ChannelRoomOverviewFragment.requestChannels(this.fragment, false);
    }
}
