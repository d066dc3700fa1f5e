/*
 * Reloads the guild group list's categories whenever group info changes, and does nothing on order
 * changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.AbsGuildGroupList;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GuildGroupEventRefreshListener implements IGuildEvent.GuildGroupEvent {
    final AbsGuildGroupList list;

    public GuildGroupEventRefreshListener(AbsGuildGroupList list) {
        this.list = list;
    }

    @Override
    public void onGroupOrderChange() {
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> groups) {
        // The passed groups are ignored, and the list reloads its categories through
        // loadCategoriesOf.
        AbsGuildGroupList.loadCategoriesOf(list);
    }
}
