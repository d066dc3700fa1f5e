/*
 * Receives the guild's game group categories and pushes them into the list's adapter. On success
 * the games are taken from the categories in order, so game i heads category i. The adapter is
 * then refreshed, the first group is expanded and the footer shows the total child group count
 * from the group service.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.AbsGuildGroupList;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;

import java.util.ArrayList;
import java.util.List;

public class GuildGameGroupsCallback extends ResultCallback {
    final AbsGuildGroupList list;

    public GuildGameGroupsCallback(AbsGuildGroupList list, Object target) {
        super(target);
        this.list = list;
    }

    @Override
    public void onResult(int code, String err, Object... objects) {
        // Failures or empty results change nothing, which leaves the previous list on screen.
        if (code == 0 && objects != null && objects.length > 0) {
            List<GuildGameGroupCategory> catrgories = (List<GuildGameGroupCategory>) objects[0];
            List<Game> games = new ArrayList<>();
            for (GuildGameGroupCategory category : catrgories) {
                games.add(category.getGame());
            }
            AbsGuildGroupList.adapterOf(list).setGames(games);
            AbsGuildGroupList.adapterOf(list).setCategories(catrgories);
            AbsGuildGroupList.adapterOf(list).notifyDataSetChanged();
            // Expansion follows notifyDataSetChanged, so it acts on the newly set games.
            AbsGuildGroupList.groupListOf(list).expandGroup(0);

            int count = ManagerProxy.getManager(GuildGroupService.class).getGuildChildGroupCount();
            String countDesc = list.getString(R.string.total_group_count, count);
            AbsGuildGroupList.footerTextOf(list).setText(countDesc);
        }
    }
}
