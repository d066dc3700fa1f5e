/*
 * List adapter that shows game search results, each row with an icon, a name with the search
 * keyword highlighted, and a guild count. Callers set the keyword and then hand over the result
 * list with setGames, which refreshes the list. Rows are recycled through GameViewHolder4 stored
 * in the view tag, and icons come from the ImageLoader2 manager.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class GameSearchAdapter3 extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before the first setGames call.
     */
    private List<Game> games = new ArrayList<>();
    private String keyword;
    private BaseFragment fragment;

    @Override
	public Object getItem(int position) {
    	return getGame(position);
	}

    public GameSearchAdapter3(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does not refresh the list; the keyword only takes effect when rows are next bound, so call
     * it before setGames.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Keeps the given list itself rather than a copy, and notifies the list view so every visible
     * row is rebound.
     */
    public void setGames(List<Game> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    public Game getGame(int position) {
        return games.get(position);
    }

    @Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Writes text as plain text when the keyword is blank, otherwise as HTML built from the
	 * keyword markup.
	 */
	private void highlightKeyword(TextView view, String text) {
        if (StringUtils.isBlank(keyword)) {
            view.setText(text);
        } else {
            // Wrap each literal occurrence of the keyword in the highlight markup
            String color = fragment.getString(R.string.search_text_hightlight_color_html, keyword);
            // String.replace is case-sensitive and replaces every occurrence, so with keyword
            // "war" the name "war of war" gets both copies wrapped, while "War" stays plain; the
            // rest of the name is parsed as HTML too.
            view.setText(Html.fromHtml(text.replace(keyword, color)));
        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameViewHolder4 holder;
		// A new row is inflated and its child views looked up once, then the holder rides in the
		// view's tag so recycled rows skip findViewById.
		if(convertView==null){
            holder = new GameViewHolder4(this);
            convertView = View.inflate(parent.getContext(), R.layout.guild_search_game_item_layout, null);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.game_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_game_name);
            holder.countView = (TextView) convertView.findViewById(R.id.text_guild_count);
			convertView.setTag(holder);
		}else{
			holder = (GameViewHolder4) convertView.getTag();
		}

        Game game = getGame(position);
        if (null != game) {
            highlightKeyword(holder.nameView, game.gameName);
            // The guild count is formatted into the guild_count_text resource string.
            holder.countView.setText(fragment.getString(R.string.guild_count_text, game.enterGuildCount));
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(parent.getContext(), game.gameIcon, holder.icon);
        }

		return convertView;
	}
}
