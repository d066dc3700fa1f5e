/*
 * Keeps MyGuildGroupActivity's group data current by reloading it when guild groups change or are
 * reordered.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GuildGroupEventListener implements IGuildEvent.GuildGroupEvent {
    final MyGuildGroupActivity activity;

    public GuildGroupEventListener(MyGuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> groups) {
        // The own guild id is read once per event. updateMyGroupData then runs once per changed
        // group of that guild, so three matching groups in one event mean three reloads.
        long myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        for (GuildGroupInfo group : groups) {
            if (group.getGuildID() == myGuildId) {
                this.activity.updateMyGroupData();
            }
        }
    }

    @Override
    public void onGroupOrderChange() {
        // Order changes reload without any guild filter.
        this.activity.updateMyGroupData();
    }
}
