/*
 * First stage of loading guild groups. On code 0 it flattens the returned game group categories
 * into one list of games and one list of all their groups, and records each category's group count
 * by game id. It then gives the games, categories and groups to the fragment's loadGroups. On
 * failure it shows a toast only while the fragment has an activity.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildGroupLoadCallback extends ResultCallback
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupLoadCallback(final GuildGroupOverviewFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int code, final String msg, final Object... args) {
        if (code == 0) {
            final List categories = (List)args[0];
            // A null category list on success ends the call with nothing loaded and no toast.
            if (categories == null) {
                return;
            }
            Log.v(GuildGroupOverviewFragment.getFragmentTag(this.fragment), "group map size=" + categories.size());
            final ArrayList<Game> games = new ArrayList<Game>();
            final ArrayList groups = new ArrayList<GuildGroupInfo>();
            for (final GuildGameGroupCategory guildGameGroupCategory : (List<GuildGameGroupCategory>)categories) {
                groups.addAll(guildGameGroupCategory.getGuildGroupInfoList());
                // One game is added per category, so the games and categories line up index by
                // index.
                games.add(guildGameGroupCategory.getGame());
                // Keyed by game id, so a later category with the same id overwrites the earlier
                // count.
                GuildGroupOverviewFragment.getCategoryGroupCounts(this.fragment).put(guildGameGroupCategory.getGameId(), guildGameGroupCategory.getGuildGroupCount());
            }
            GuildGroupOverviewFragment.loadGroups(this.fragment, games, categories, groups);
        }
        else if (this.fragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
        }
    }
}
