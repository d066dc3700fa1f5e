/*
 * Adapter for the game list on the guild search screen. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder, which inflate the recommend row and fill it with the
 * game's icon, name and guild count. Each row's click goes to a listener that the fragment builds
 * for that game.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class GuildSearchGameAdapter extends SimpleViewHolderAdapter {

	final BaseGuildSearchFragment fragment;
	/**
	 * Package-visible and empty at first; setGames stores the given list reference in place of
	 * this one.
	 */
	List<Game> games = new ArrayList<>();

	public GuildSearchGameAdapter(BaseGuildSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder2 holder, int position) {
		// The cast holds because createHolder only ever returns SimpleItemViewHolder instances.
		bindHolder( (SimpleItemViewHolder) holder, position );
	}

	@Override
	public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int position) {
		return createHolder( parent, position );
	}

	@Override
	public Object getItem(int position) {
		return getGame( position );
	}

	public void setGames(List<Game> games) {
		// A null list is ignored and the previous games stay shown. Otherwise the caller's list
		// instance is kept, so later changes to it appear after the next refresh.
		if (games != null) {
			this.games = games;
			notifyDataSetChanged();
		}
	}

	public SimpleItemViewHolder createHolder(ViewGroup parent, int type){
		View convertView = View.inflate( parent.getContext(), R.layout.item_guild_search_game_recommend, null );
		return new SimpleItemViewHolder( convertView );
	}

	public void bindHolder(SimpleItemViewHolder holder, int position){
		Game game = getGame( position );
		// The listener is set before the null check, so a null entry still gets a listener built
		// for null.
		holder.itemView.setOnClickListener( fragment.createGameClickListener( game ));
		if (game != null) {
			ManagerProxy.getManager( ImageLoader2.class ).loadGameIcon( fragment.getActivity(), game.gameIcon,
					holder.icon );
			holder.title.setText( game.gameName );
			// The subtitle formats the game's enterGuildCount into the guild count string.
			holder.subtitle.setText( fragment.getString(R.string.guild_search_game_guild_count, game.enterGuildCount) );
		}
	}

	@Override
	public int getCount() {
		return games.size();
	}

	public Game getGame(int position) {
		return games.get( position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
