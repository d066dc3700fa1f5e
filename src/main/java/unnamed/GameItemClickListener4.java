/*
 * Opens the guild search detail screen for one recommended game, passing its name, its id as a
 * string and its joined-guild count.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.Game;

class GameItemClickListener4 implements View.OnClickListener
{
    final GuildGameListAdapter adapter;
    final Game game;

    GameItemClickListener4(GuildGameListAdapter this_, Game game)
    {
        this.adapter = this_;
        this.game = game;
    }

    @Override
    public void onClick(View view)
    {
        // Rows bound with a null game keep this listener, but clicking them does nothing.
        if (this.game != null)
        {
            NavigationUtil.startGuildSearchDetailActivity(this.adapter.fragment.getActivity(), this.game.gameName, this.game.gameID + "", this.game.enterGuildCount);
        }
    }
}
