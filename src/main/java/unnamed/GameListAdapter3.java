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

/**
 * Adapter for a guild's games with per-game gift and player counts. Positions double as item ids.
 */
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
    public void onBindViewHolder(ViewHolder5 viewHolder5, int position) {
        bindGame((GameViewHolder2) viewHolder5, position);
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
     * Replaces the whole list instead of appending. A null list is logged and keeps the current
     * games.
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

    public GameViewHolder2 createGameHolder(ViewGroup viewGroup, int i) {
        return new GameViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guild_game, viewGroup, false));
    }

    public void bindGame(GameViewHolder2 gameViewHolder2, int i) {
        Game game = getGame(i);
        if (game != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), game.gameIcon, gameViewHolder2.gameIcon);
            gameViewHolder2.gameName.setText(game.gameName);
            gameViewHolder2.giftCountText.setText("");
            gameViewHolder2.playerCountText.setText("");
            // Scans every stat entry for each bound row. If several entries share a game id, the
            // last one's counts are the ones shown.
            for (GuildGameStatInfo guildGameStatInfo : GuildGamesFragment.getStatInfos(this.fragment)) {
                if (guildGameStatInfo.gameId == game.gameID) {
                    // Counts are shown as plain decimal text, so 12 gift packages becomes "12".
                    gameViewHolder2.giftCountText.setText(new StringBuilder(String.valueOf(guildGameStatInfo.giftPackageCount)).toString());
                    gameViewHolder2.playerCountText.setText(new StringBuilder(String.valueOf(guildGameStatInfo.playerCount)).toString());
                }
            }
        }
        // The last item has no divider below it.
        if (i != getCount() - 1) {
            gameViewHolder2.divider.setVisibility(View.VISIBLE);
        } else {
            gameViewHolder2.divider.setVisibility(View.GONE);
        }
    }
}
