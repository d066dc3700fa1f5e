/*
 * Item-click handler for a list of games that opens the guild search detail screen for the tapped
 * game, using the fragment's activity as the starting context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.search.GuildSearchFragment;
import com.rennonix.ga.model.game.Game;

public class GameItemClickListener7 implements AdapterView.OnItemClickListener {

    final GuildSearchFragment fragment;

    public GameItemClickListener7(GuildSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The game is read back from the adapter at the clicked position, so the adapter must
        // return Game objects from getItem (as GameSearchAdapter3 does); any other type throws
        // ClassCastException here.
        Game game = (Game)parent.getAdapter().getItem(position);
        if (null != game) {
            NavigationUtil.startGuildSearchDetailActivity(fragment.getActivity(), game.gameName, game.gameID + "", game.enterGuildCount);
        }
	}
}
