/*
 * Backs the guild game list. setGames replaces the whole list, and each holder is inflated from
 * the game item layout. Binding fills the icon and name, then finds the matching stat entries from
 * GuildGamesFragment to fill the gift and player counts. Every row except the last shows a
 * divider.
 */
package unnamed;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildGamesFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameStatInfo;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter3 extends ViewHolderAdapter {
    final GuildGamesFragment fragment;
    private List<Game> games;

    private GameListAdapter3(GuildGamesFragment guildGamesFragment) {
        this.games = new ArrayList<>();
        this.fragment = guildGamesFragment;
    }

    public GameListAdapter3(GuildGamesFragment guildGamesFragment, GuildGamesClickListener guildGamesClickListener) {
        this(guildGamesFragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder5 holder, int position) {
        bindGame((GameViewHolder2) holder, position);
    }

    @Override
    public ViewHolder5 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    @Override
    public int getCount() {
        return this.games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public Game getGame(int position) {
        return this.games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears before adding, so after each call the list holds exactly the given games. A null list
     * is logged and leaves the current list and view unchanged.
     */
    public void setGames(List<Game> list) {
        if (list == null) {
            Log.e(GuildGamesFragment.getFragmentTag(this.fragment), "null guild member infos.");
            return;
        }
        this.games.clear();
        this.games.addAll(list);
        notifyDataSetChanged();
    }

    public GameViewHolder2 createGameHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply but the view is not added to
        // the parent here.
        return new GameViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_game, parent, false));
    }

    public void bindGame(GameViewHolder2 holder, int position) {
        Game game = getGame(position);
        // A null game skips the content fields but still reaches the divider logic below.
        if (game != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), game.gameIcon, holder.gameIcon);
            holder.gameName.setText(game.gameName);
            // Counts are cleared before the search, so a reused holder never keeps another game's
            // numbers when no stat entry matches.
            holder.giftCountText.setText("");
            holder.playerCountText.setText("");
            // Every stat entry is scanned with no break, so if several share the game id the last
            // one wins.
            for (GuildGameStatInfo guildGameStatInfo : GuildGamesFragment.getStatInfos(this.fragment)) {
                if (guildGameStatInfo.gameId == game.gameID) {
                    holder.giftCountText.setText(new StringBuilder(String.valueOf(guildGameStatInfo.giftPackageCount)).toString());
                    holder.playerCountText.setText(new StringBuilder(String.valueOf(guildGameStatInfo.playerCount)).toString());
                }
            }
        }
        // The last item has no divider below it.
        if (position != getCount() - 1) {
            // With 3 games, positions 0 and 1 show the divider and position 2 hides it.
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }
}
