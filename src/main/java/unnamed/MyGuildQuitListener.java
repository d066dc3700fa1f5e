/*
 * Follows the same steps as the kick listener, triggered by quitting: only a quit from the tracked
 * guild drops its group table, clears the group cache and zeroes the id.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class MyGuildQuitListener implements IGuildEvent.GuildQuitEvent {

    final GuildGroupManager tracker;

    MyGuildQuitListener(GuildGroupManager t) {
        tracker = t;
    }

    @Override
    public void onQuitGuild(long guildId) {
        if (tracker.guildId == guildId) {
            tracker.groupManager.dropGroupTable(guildId);
            tracker.groupCache.clear();
            tracker.guildId = 0;
        }
    }
}
