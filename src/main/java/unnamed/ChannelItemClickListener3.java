/*
 * Click handler for one channel row. It clears two request-frequency limits on the channel list
 * service, starts the join flow for the row's channel, then reports a join event with the channel
 * id.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

final class ChannelItemClickListener3 implements View.OnClickListener {
    final FragmentActivity activity;
    final ChannelInfo channel;
    final boolean finishAfterJoin;

    ChannelItemClickListener3(FragmentActivity activity, ChannelInfo channel, boolean finishAfterJoin) {
        this.activity = activity;
        this.channel = channel;
        this.finishAfterJoin = finishAfterJoin;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChannelListService.class).cleanRequestFrequency(1);
        ManagerProxy.getManager(ChannelListService.class).cleanRequestFrequency(2);
        // finishAfterJoin is passed through unchanged, so the result callback can decide whether
        // to close this activity.
        ChannelJoinHelper.joinChannel(activity, channel.channelId, channel.displayId, finishAfterJoin);
        StatisticReporter.reportEvent(null, "personal_channel_search_join", "" + channel.channelId);
    }
}
