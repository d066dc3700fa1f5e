/*
 * Shows a user's games two items to a row, backed by a copy of the list given to setGames. Each
 * bind loads the icon, shortens long names and hides the divider under the items of the last row.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.model.game.UserGame;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter4 extends SimpleViewHolderAdapter<GameViewHolder5> {

    /**
     * setGames copies elements into this list, so later changes to the caller's list don't show
     * until setGames runs again.
     */
    private List<UserGame> games = new ArrayList<>();
    private Context context;

    public GameListAdapter4(Context context) {
        this.context = context;
    }

    public void setGames(List<UserGame> games) {
        this.games.clear();
        if (games != null) {
            this.games.addAll(games);
        }
        notifyDataSetChanged();
    }

    @Override
    public GameViewHolder5 onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_user_games, parent, false);
        return new GameViewHolder5(v);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(GameViewHolder5 holder, final int position) {
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(context, getGame(position).icon, holder.icon);
        // Names longer than 8 characters become their first 6 plus "...". For example, a
        // 10-character name shows 6 + 3 = 9 characters, while an 8-character name is shown whole.
        holder.name.setText(getGame(position).gameName.length() > 8 ? getGame(position).gameName.substring(0,6) + "..." : getGame(position).gameName);
        // Items sit two to a row: no divider under the items of the last row
        if (games.size() % 2 == 0) {
            // For example, with 6 games, positions 4 and 5 lose their divider and positions 0 to 3
            // keep it. INVISIBLE hides the line but keeps its space.
            if (position == games.size() - 1 || position == games.size() - 2) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } 
        if (games.size() % 2 == 1) {
            // For example, with 5 games only position 4 is hidden, since it sits alone in the last
            // row; position 3 shares a row with 2 and keeps its divider.
            if (position == games.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getCount() {
        return games.size();
    }

    public UserGame getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

}
