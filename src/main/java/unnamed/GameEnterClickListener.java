/*
 * Click handler bound to one Game that opens the guild search detail screen for that game, passing
 * its name, its numeric ID turned into a string, and its entered-guild count.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.search.GuildSearchFragment;
import com.rennonix.ga.model.game.Game;

public class GameEnterClickListener implements View.OnClickListener {

    final GuildSearchFragment fragment;
    final Game game;

    public GameEnterClickListener(GuildSearchFragment fragment, Game game) {
        this.fragment = fragment;
        this.game = game;
    }

	@Override
	public void onClick(View v) {
        // A listener built with a null game ignores every click.
        if (null != game) {
            NavigationUtil.startGuildSearchDetailActivity(fragment.getActivity(), game.gameName, game.gameID + "",
                    game.enterGuildCount);
        }
	}
}
