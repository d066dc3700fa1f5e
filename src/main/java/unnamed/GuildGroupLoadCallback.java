package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads group categories and flattens them into games, groups and per-game group counts.
 */
public class GuildGroupLoadCallback extends ResultCallback
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupLoadCallback(final GuildGroupOverviewFragment fragment, final Object o) {
        super(o);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int n, final String s, final Object... array) {
        if (n == 0) {
            final List list = (List)array[0];
            // A null list on success leaves the fragment unchanged, and no error is shown.
            if (list == null) {
                return;
            }
            Log.v(GuildGroupOverviewFragment.getFragmentTag(this.fragment), "group map size=" + list.size());
            // One game is added per category, in category order. For example, categories holding 3
            // and 2 groups give 2 games and 5 groups.
            final ArrayList<Game> list2 = new ArrayList<Game>();
            final ArrayList list3 = new ArrayList<GuildGroupInfo>();
            for (final GuildGameGroupCategory guildGameGroupCategory : (List<GuildGameGroupCategory>)list) {
                list3.addAll(guildGameGroupCategory.getGuildGroupInfoList());
                list2.add(guildGameGroupCategory.getGame());
                // Counts are keyed by game id. A repeated game id keeps the last count.
                GuildGroupOverviewFragment.getCategoryGroupCounts(this.fragment).put(guildGameGroupCategory.getGameId(), guildGameGroupCategory.getGuildGroupCount());
            }
            GuildGroupOverviewFragment.loadGroups(this.fragment, list2, list, list3);
        }
        else if (this.fragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), n, s);
        }
    }
}
