/*
 * Clears the game manager's in-memory caches on any kick event, regardless of which guild id it
 * carries.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class GuildKickListener3 implements IGuildEvent.GuildKickEvent {

    final GuildGameManager manager;

    GuildKickListener3(GuildGameManager m) {
        manager = m;
    }

    @Override
    public void onKick(long guildId) {
        manager.cache.clear();
    }
}
