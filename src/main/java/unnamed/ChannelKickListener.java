/*
 * On a guild kick while in channel type 1, quits any current channel, reports the kick and clears
 * room state, then wipes ChannelCache.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class ChannelKickListener implements IGuildEvent.GuildKickEvent {
    final GuildChannelManager channel;

    ChannelKickListener(GuildChannelManager guildChannelManager) {
        this.channel = guildChannelManager;
    }

    @Override
    public void onKick(long guildId) {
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
