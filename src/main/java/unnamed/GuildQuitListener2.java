package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.guild.IGuildEvent;

class GuildQuitListener2 implements IGuildEvent.GuildQuitEvent {
    final GuildChannelManager owner;

    GuildQuitListener2(GuildChannelManager manager) {
        this.owner = manager;
    }

    @Override
    public void onQuitGuild(long guildId) {
        // Only channel type 1 reacts. The guild id is not compared with the current channel's
        // guild.
        if (this.owner.getChannelType() == 1) {
            Log.i(this.owner.className, "onQuitGuild " + guildId);
            if (this.owner.isInChannel()) {
                this.owner.quitChannel(this.owner.getCurrentChannelId(), null);
                this.owner.clearChannelCacheAndLeaveRoom();
            }

            // The cache is cleared even when not in a channel.
            this.owner.channelCache.clearCache();
        }

    }
}
