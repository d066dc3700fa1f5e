/*
 * Click handler for one channel entry in the room overview. It enters the room or channel for the
 * channel id it was built with, then reports a "home_join_channel" statistic that carries that id
 * as text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelJoinClickListener2 implements View.OnClickListener
{
    final ChannelRoomOverviewFragment fragment;
    final ChannelInfo channelInfo;
    
    public ChannelJoinClickListener2(final ChannelRoomOverviewFragment channelRoomOverviewFragment, final ChannelInfo channelInfo) {
        this.fragment = channelRoomOverviewFragment;
        this.channelInfo = channelInfo;
    }
    
    @Override
    public void onClick(final View view) {
        ChannelRoomDialogs.enterRoomOrChannel(this.fragment.getActivity(), this.channelInfo.getChannelId());
        StatisticReporter.reportEvent(null, "home_join_channel", this.channelInfo.getChannelId() + "");
    }
}
