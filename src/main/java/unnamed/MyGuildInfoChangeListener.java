/*
 * Re-reads the tracked guild id from GuildService on each info change; if a non-zero tracked id
 * changed, drops the old guild's group table and clears the group cache. A change from 0 only
 * records the new id.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

class MyGuildInfoChangeListener implements IGuildEvent.MyGuildGeneralInfoChangeEvent {

    final GuildGroupManager tracker;

    MyGuildInfoChangeListener(GuildGroupManager t) {
        tracker = t;
    }

    @Override
    public void onGeneralInfoChange(GuildDetailInfo n) {
        long old = tracker.guildId;
        tracker.guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        if (old != 0 && tracker.guildId != old) {
            tracker.groupManager.dropGroupTable(old);
            tracker.groupCache.clear();
        }
    }
}
