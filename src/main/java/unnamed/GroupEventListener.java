/*
 * Listens for guild group events and reloads the management fragment's group data whenever group
 * info changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GroupEventListener implements IGuildEvent.GuildGroupEvent {

    final GuildGroupManageFragment fragment;

    public GroupEventListener(GuildGroupManageFragment guildGroupManageFragment) {
        fragment = guildGroupManageFragment;
    }

    /**
     * Group order changes need no reaction on this screen, so this method is empty.
     */
    @Override
    public void onGroupOrderChange() {
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> list) {
        // The changed list is not read, and the fragment reloads its own group info instead.
        GuildGroupManageFragment.loadGroupInfo(fragment);
    }

}
