/*
 * Acts only when the kick concerns the tracked guild: drops that guild's group table, clears the
 * group cache and sets the tracked id back to 0.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class MyGuildKickListener implements IGuildEvent.GuildKickEvent {

    final GuildGroupManager tracker;

    MyGuildKickListener(GuildGroupManager t) {
        tracker = t;
    }

    @Override
    public void onKick(long guildId) {
        if (tracker.guildId == guildId) {
            tracker.groupManager.dropGroupTable(guildId);
            tracker.groupCache.clear();
            tracker.guildId = 0;
        }
    }
}
