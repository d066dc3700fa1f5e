/*
 * Supplies recommended games to the guild search screen. Games are kept in an indexed list for
 * positions and in an insertion-ordered set that collects every game ever passed in. Binding a row
 * attaches a click listener and fills the icon, name and joined-guild count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.guild.GuildSearchMainFragment;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GuildGameListAdapter extends SimpleViewHolderAdapter
{
    final GuildSearchMainFragment fragment;
    List<Game> games;
    /**
     * This set is never cleared, so the list is the union of all batches in order of first
     * appearance; Game.equals and hashCode decide duplicates.
     */
    Set<Game> uniqueGames;

    public GuildGameListAdapter(GuildSearchMainFragment fragment)
    {
        this.games = new ArrayList<Game>();
        this.uniqueGames = new LinkedHashSet<Game>();
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder2 holder, int position)
    {
        bindGameItem((SimpleItemViewHolder)holder, position);
    }

    @Override
    public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getCount()
    {
        return this.games.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getGame(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    public Game getGame(int position)
    {
        return this.games.get(position);
    }

    /**
     * Example: setGames([A,B]) then setGames([B,C]) gives A, B, C. A null list changes nothing and
     * skips the redraw.
     */
    public void setGames(List<Game> list)
    {
        if (list != null)
        {
            for (Game g : list)
            {
                this.uniqueGames.add(g);
            }
            games.clear();
            for (Game g : this.uniqueGames)
            {
                this.games.add(g);
            }
            notifyDataSetChanged();
        }
    }

    public SimpleItemViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View v = View.inflate(parent.getContext(), R.layout.gip_recommend_game_item, null);
        return new SimpleItemViewHolder(v);
    }

    public void bindGameItem(SimpleItemViewHolder holder, int position)
    {
        Game game = getGame(position);
        // A listener is attached even for a null game; it ignores clicks in that case.
        holder.itemView.setOnClickListener(new GameItemClickListener4(this, game));
        if (game != null)
        {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(fragment.getActivity(), game.gameIcon, holder.icon);
            holder.title.setText(game.gameName);
            holder.subtitle.setText(fragment.getString(R.string.player_join_guild, game.enterGuildCount));
        }
    }
}
