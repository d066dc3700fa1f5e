/*
 * Click handler for a search result row. If the user is already in this channel it only selects
 * that channel's tab. If they are in another channel or in a team voice room it opens the
 * adapter's loading dialog; otherwise it joins at once.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAdapter2 adapter;
    final ChannelInfo channel;

    SearchResultClickListener(SearchResultAdapter2 adapter, ChannelInfo channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        boolean isInChannel = ManagerProxy.getManager(ChannelService.class).isInChannel();
        boolean isInRoom = ManagerProxy.getManager(TeamVoiceService.class).isInRoom();
        if (isInChannel) {
            int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
            if (channel.channelId == currentChannelId) {
                FloatWindowManager.getInstance().setSelectedTab(currentChannelId);
            } else {
                adapter.joinAfterLoading(channel.channelId, channel.displayId);
            }
        } else if (isInRoom) {
            adapter.joinAfterLoading(channel.channelId, channel.displayId);
        } else {
            adapter.joinChannel(channel.channelId, channel.displayId);
        }
        // Reported after every branch, including a plain tab switch, with the channel id as text.
        StatisticReporter.reportEvent(null, "personal_channel_search_join", channel.channelId + "");

    }
}
