/*
 * Opens the fragment's description dialog for the game bound to a list row when that row's edit
 * icon is clicked; the adapter supplies the fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.model.game.Game;

class GameDescEditListener implements View.OnClickListener {
    final Game game;

    final GameListAdapter2 adapter;

    GameDescEditListener(GameListAdapter2 adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GuildGameModifyFragment.accessShowDescDialog(this.adapter.fragment, this.game);
    }
}
