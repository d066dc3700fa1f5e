/*
 * Clears the game manager's in-memory caches on any quit event, whatever guild id it reports.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class GuildQuitListener3 implements IGuildEvent
.GuildQuitEvent {

    final GuildGameManager manager;

    GuildQuitListener3(GuildGameManager m) {
        manager = m;
    }

    @Override
    public void onQuitGuild(long guildId) {
        manager.cache.clear();
    }
}
