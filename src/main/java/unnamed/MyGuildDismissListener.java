/*
 * When the dismissed guild is the one GuildGroupManager tracks, drops its group table, empties the
 * group cache and resets the tracked id to 0; other guilds are ignored.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class MyGuildDismissListener implements IGuildEvent.GuildDismissEvent {

    final GuildGroupManager tracker;

    MyGuildDismissListener(GuildGroupManager t) {
        tracker = t;
    }

    @Override
    public void onGuildDismiss(long guildId) {
        if (tracker.guildId == guildId) {
            tracker.groupManager.dropGroupTable(guildId);
            tracker.groupCache.clear();
            tracker.guildId = 0;
        }
    }
}
