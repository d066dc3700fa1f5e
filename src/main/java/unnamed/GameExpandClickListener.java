/*
 * When a game header is clicked, flips that game's fold flag in the fragment's fold-state map and
 * animates the header arrow to match.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.game.Game;

class GameExpandClickListener implements View.OnClickListener {

    final GuildGroupListAdapter adapter;
    final Game game;
    final GameViewHolder3 holder;

    GameExpandClickListener(GuildGroupListAdapter adapter, Game game, GameViewHolder3 holder) {
        this.adapter = adapter;
        this.game = game;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only games already in the map toggle, and getFooterView seeds each shown game with true,
        // so a missing entry makes the click do nothing.
        if (GuildGroupOverviewFragment.getFoldStates(adapter.fragment).get(game.gameID) != null) {
            GuildGroupOverviewFragment.getFoldStates(adapter.fragment).put(game.gameID, !GuildGroupOverviewFragment.getFoldStates(adapter.fragment).get(game.gameID));
            // Reads back the flipped value, so a game stored as true becomes false and
            // collapseArrow runs.
            if (!GuildGroupOverviewFragment.getFoldStates(adapter.fragment).get(game.gameID)) {
                adapter.collapseArrow(holder.arrowView);
            } else {
                adapter.expandArrow(holder.arrowView);
            }
        }
    }
}
