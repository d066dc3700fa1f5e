/*
 * Click handler for one row of ChannelListAdapter2 that decides how to enter the tapped channel.
 * It resets two request-frequency slots on ChannelListService, then reads ChannelService and
 * TeamVoiceService state and does one of three things: selects the current channel's tab, opens
 * the adapter's loading dialog, or joins straight away.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class ChannelClickListener implements View.OnClickListener {

    final ChannelListAdapter2 adapter;
    final ChannelInfo channel;

    ChannelClickListener(ChannelListAdapter2 adapter, ChannelInfo channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    public void onClick(View _v) {
        ChannelListService channelListManager = ManagerProxy.getManager(ChannelListService.class);
        // Both slots are cleared before any branch runs, so the reset happens even when the tap
        // only reselects the channel the user is already in.
        channelListManager.cleanRequestFrequency(1);
        channelListManager.cleanRequestFrequency(2);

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

    }
}
