/*
 * Clears the game manager's in-memory guild caches whenever a guild dismissal event arrives,
 * whatever guild id it carries.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class GuildDismissListener implements IGuildEvent.GuildDismissEvent {

    final GuildGameManager manager;

    GuildDismissListener(GuildGameManager m) {
        manager = m;
    }

    @Override
    public void onGuildDismiss(long guildId) {
        manager.cache.clear();
    }
}
