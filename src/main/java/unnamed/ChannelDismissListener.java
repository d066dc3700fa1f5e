/*
 * Leaves the current channel when the guild is dismissed while the manager is in channel type 1.
 * If inside a channel, it quits, reports a kick for that channel and clears the room state, and it
 * always wipes ChannelCache for type 1.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.guild.IGuildEvent;

class ChannelDismissListener implements IGuildEvent.GuildDismissEvent {
    final GuildChannelManager channel;

    ChannelDismissListener(GuildChannelManager guildChannelManager) {
        this.channel = guildChannelManager;
    }

    @Override
    public void onGuildDismiss(long guildId) {
        Log.i(this.channel.className, "onGuildDismiss %d %d", Long.valueOf(guildId), Integer.valueOf(this.channel.getCurrentChannelId()));
        if (this.channel.getChannelType() == 1) {
            // Outside a channel only the cache is cleared.
            if (this.channel.isInChannel()) {
                this.channel.quitChannel(this.channel.getCurrentChannelId(), null);
                this.channel.dispatchKickChannelEvent(this.channel.getCurrentChannelId());
                this.channel.clearChannelCacheAndLeaveRoom();
            }
            this.channel.channelCache.clearCache();
        }
    }
}
