/*
 * Second stage of showing guild groups, built with game, category and group lists. On code 0 it
 * counts, for each game, the returned groups that carry that game's id. Then the category with
 * game id 0 gives the adapter its plain groups and is removed from the game groups, and the
 * adapter is refreshed. On failure it shows a toast only while an activity exists.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.List;

public class GuildGroupMergeCallback extends ResultCallback
{
    final GuildGroupOverviewFragment fragment;
    final List games;
    final List categories;
    final List groups;
    
    public GuildGroupMergeCallback(final GuildGroupOverviewFragment fragment, final Object owner, final List games, final List categories, final List groups) {
        super(owner);
        this.fragment = fragment;
        this.games = games;
        this.categories = categories;
        this.groups = groups;
    }
    
    @Override
    public void onResult(final int code, final String msg, final Object... args) {
        if (code == 0) {
            final List returnedGroups = (List)args[0];
            // Counting is skipped if the returned list or the games list is null or empty, and the
            // map's entries are then left unchanged.
            if (returnedGroups != null && returnedGroups.size() > 0 && this.games != null && this.games.size() > 0) {
                // Count the returned groups belonging to each game.
                for (int i = 0; i < this.games.size(); ++i) {
                    final Game game = (Game)this.games.get(i);
                    int groupCount = 0;
                    for (int j = 0; j < returnedGroups.size(); ++j) {
                        // Example: games 5 and 7 with returned groups whose game ids are 5, 5 and
                        // 7 give a count of 2 for game 5 and 1 for game 7. A game with no matching
                        // groups gets 0.
                        if (game.gameID == ((GuildGroupInfo)returnedGroups.get(j)).gameId) {
                            ++groupCount;
                        }
                    }
                    GuildGroupOverviewFragment.getCategoryGameCounts(this.fragment).put(game.gameID, groupCount);
                }
            }
            for (final GuildGameGroupCategory guildGameGroupCategory : (List<GuildGameGroupCategory>)this.categories) {
                if (guildGameGroupCategory.getGameId() == 0) {
                    final List<GuildGroupInfo> guildGroupInfoList = guildGameGroupCategory.getGuildGroupInfoList();
                    GuildGroupOverviewFragment.getAdapter(this.fragment).setGroups(guildGroupInfoList);
                    // This changes the groups list given to the constructor, so the game groups
                    // set below leave out the game id 0 category's groups.
                    this.groups.removeAll(guildGroupInfoList);
                    // Only the first category with game id 0 is used.
                    break;
                }
            }
            GuildGroupOverviewFragment.getAdapter(this.fragment).setGameGroups(this.groups);
            GuildGroupOverviewFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
        else if (this.fragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
        }
    }
}
