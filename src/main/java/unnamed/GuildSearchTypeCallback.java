/*
 * Handles a typed search result whose first argument says what came back. Type 10 fills the list
 * with games through GameSearchAdapter3, and any other type fills it with guilds through
 * GuildSearchAdapter. Both paths hide the keyboard, create the matching adapter on first use, pass
 * it the keyword, put it and its item click listener on the shared list view, then set the data
 * and the result tip.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

import java.util.List;

public class GuildSearchTypeCallback extends BaseResultHandler {
    final BaseGuildSearchFragment fragment;
    final String keyword;

    public GuildSearchTypeCallback(BaseGuildSearchFragment fragment, Fragment activity, String keyword) {
        super(activity);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onResultCode(int code, String msg, Object... certParams) {
        // Dismissed before the code check so the dialog also closes on errors.
        UiHelper.dismissLoading();
        if (code != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
        } else {
            // On success certParams[0] is the type and certParams[1] is the list, in both
            // branches.
            Integer searchType = (Integer) certParams[0];
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchEditText);
            // The Integer is unboxed for the comparison: a type of 10 takes the game branch and 7
            // falls through to the guild branch.
            if (searchType == 10) {
                if (BaseGuildSearchFragment.getGameAdapter(fragment) == null) {
                    BaseGuildSearchFragment.setGameAdapter(fragment, new GameSearchAdapter3(fragment));
                }
                BaseGuildSearchFragment.getGameAdapter(fragment).setKeyword(keyword);
                // The adapter and the click listener are swapped together, because the previous
                // search may have left the guild adapter on this list view, with clicks that
                // expect guild items.
                fragment.listView.setAdapter(BaseGuildSearchFragment.getGameAdapter(fragment));
                fragment.listView.setOnItemClickListener(fragment.createGameItemClickListener());
                List games = (List) certParams[1];
                BaseGuildSearchFragment.getGameAdapter(fragment).setGames(games);
                BaseGuildSearchFragment.showResultTip(fragment, false, games.size(), fragment.getString(R.string.guild_search_kind_game));
                // Returns so the guild branch below cannot overwrite the game results.
                return;
            }
            // As in the game branch, the adapter is built once; it keeps the verify type and game
            // name read when it was first created.
            if (BaseGuildSearchFragment.getGuildAdapter(fragment) == null) {
                BaseGuildSearchFragment.setGuildAdapter(fragment,
                        new GuildSearchAdapter(fragment.getActivity(), fragment, BaseGuildSearchFragment.checkVerifyType(fragment),
                                BaseGuildSearchFragment.getGameName(fragment)));
            }
            BaseGuildSearchFragment.getGuildAdapter(fragment).setKeyword(keyword);
            fragment.listView.setAdapter(BaseGuildSearchFragment.getGuildAdapter(fragment));
            fragment.listView.setOnItemClickListener(fragment.createGuildItemClickListener());
            List guilds = (List) certParams[1];
            BaseGuildSearchFragment.getGuildAdapter(fragment).setGuilds(guilds);
            BaseGuildSearchFragment.showResultTip(fragment, false, guilds.size(), fragment.getString(R.string.guild_search_kind_guild));
        }
    }
}
