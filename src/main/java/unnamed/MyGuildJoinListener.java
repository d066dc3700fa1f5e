/*
 * On joining a guild, records the current guild id from GuildService in GuildGroupManager, so
 * later quit, kick or dismiss events can match it.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent;

class MyGuildJoinListener implements IGuildEvent.GuildJoinEvent {

    final GuildGroupManager tracker;

    MyGuildJoinListener(GuildGroupManager t) {
        tracker = t;
    }

    @Override
    public void onJoinGuild() {
        tracker.guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
    }
}
