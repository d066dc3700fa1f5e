/*
 * Reloads the group overview fragment when group info changes for the user's own guild, and on any
 * change of group order.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.MyGuildGroupOverviewFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class MyGuildGroupEventListener implements IGuildEvent.GuildGroupEvent {
    final MyGuildGroupOverviewFragment fragment;

    public MyGuildGroupEventListener(MyGuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> list) {
        long myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        for (GuildGroupInfo guildGroupInfo : list) {
            // There is no break, so the reload runs once for each group in the list that belongs
            // to this guild; three matching groups give three reloads.
            if (guildGroupInfo.getGuildID() == myGuildId) {
                MyGuildGroupOverviewFragment.triggerLoadGroups(this.fragment);
            }
        }
    }

    @Override
    public void onGroupOrderChange() {
        MyGuildGroupOverviewFragment.triggerLoadGroups(this.fragment);
    }
}
