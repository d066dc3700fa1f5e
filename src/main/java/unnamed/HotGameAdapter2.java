/*
 * List adapter for hot searched games, each row showing an icon, name and guild count. It starts
 * with an empty list, setGames replaces the list as a whole, and row views are cached in a
 * HotGameViewHolder stored in the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.game.HotSearchedGame;

import java.util.ArrayList;
import java.util.List;

public class HotGameAdapter2 extends BaseAdapter {
    List<HotSearchedGame> games = new ArrayList();

    public Object getItem(int position) {
        return getGame(position);
    }

    /**
     * The given list replaces the old one by reference, and notifyDataSetChanged makes the list
     * view redraw its rows.
     */
    public void setGames(List<HotSearchedGame> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.games.size();
    }

    public HotSearchedGame getGame(int position) {
        return this.games.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        HotGameViewHolder hotGameViewHolder;
        if (view == null) {
            // The row is inflated against the parent with attachToRoot false, so it gets the
            // parent's layout params without being added to the parent here.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_hot_game, viewGroup, false);
            hotGameViewHolder = new HotGameViewHolder(this);
            hotGameViewHolder.iconView = (ImageView) view.findViewById(R.id.hot_game_icon);
            hotGameViewHolder.nameView = (TextView) view.findViewById(R.id.icon_app_name);
            hotGameViewHolder.countView = (TextView) view.findViewById(R.id.hot_game_recommend_count);
            view.setTag(hotGameViewHolder);
        } else {
            // A recycled row reuses the holder made when it was first inflated.
            hotGameViewHolder = (HotGameViewHolder) view.getTag();
        }
        HotSearchedGame game = getGame(position);
        // The icon is loaded from the game's account field through the shared image loader.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(viewGroup.getContext(), game.account, hotGameViewHolder.iconView);
        hotGameViewHolder.nameView.setText(game.name);
        hotGameViewHolder.countView.setText(String.format(viewGroup.getContext().getString(R.string.hot_game_guild_and_clan_count), new Object[]{Integer.valueOf(game.guildAmount)}));
        return view;
    }
}
