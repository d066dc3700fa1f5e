/*
 * Expand action for the game list. It replaces the adapter's contents with the fragment's full
 * game list and hides the more layout, so it cannot be pressed again.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.home.other.GuildGamesFragment;

public class GuildGamesClickListener implements View.OnClickListener {
    final GuildGamesFragment fragment;

    public GuildGamesClickListener(GuildGamesFragment guildGamesFragment) {
        this.fragment = guildGamesFragment;
    }

    @Override
    public void onClick(View view) {
        GuildGamesFragment.getGameAdapter(this.fragment).setGames(GuildGamesFragment.getAllGames(this.fragment));
        GuildGamesFragment.getMoreLayout(this.fragment).setVisibility(View.GONE);
    }
}
