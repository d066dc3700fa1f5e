/*
 * Backs the reorderable list of the guild's games on the home screen. setGames keeps two copies of
 * the incoming list: one that drag-and-drop edits through removeGame and insertGame, and a
 * snapshot of the starting order. hasOrderChanged compares the two, and getGameIds turns the
 * edited list into an id sequence. Rows show the game name and icon, plus a delete control that is
 * visible only while dragging is enabled on the home list view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.FgmGameManageHome;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class HomeGameAdapter extends BaseAdapter {
    private List<Game> games = new ArrayList<>();
    /**
     * The order as last set by setGames, used only by hasOrderChanged.
     */
    private List<Game> originalGames = new ArrayList<>();
    final FgmGameManageHome home;

    private HomeGameAdapter(FgmGameManageHome home) {
        this.home = home;
    }

    // Entry point for the owning fragment; the second argument is not used.
    public HomeGameAdapter(FgmGameManageHome home, AddGameClickListener listener) {
        this(home);
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public void setGames(List<Game> games) {
        if (games != null) {
            // Both lists are new copies, so reordering never alters the caller's list or the
            // snapshot.
            originalGames = new ArrayList<>(games);
            this.games = new ArrayList<>();
            for (Game u : games) {
                this.games.add(u);
            }
            // The background changes only when there is at least one game. An empty list leaves
            // the background as it was.
            if (!games.isEmpty()) {
                home.backgroundView.setBackgroundResource(R.drawable.bg_home_guild_manager_game);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Compares gameIDs slot by slot over the snapshot's length and stops at the first difference.
     * For example, snapshot ids [4, 7] and current [7, 4] differ at slot 0, so the result is true.
     */
    public boolean hasOrderChanged() {
        boolean orderChanged = false;
        for (int i = 0; i < originalGames.size(); i++) {
            Game g1 = originalGames.get(i);
            Game g2 = games.get(i);
            if (g1.gameID != g2.gameID) {
                orderChanged = true;
                break;
            }
        }
        return orderChanged;
    }

    /**
     * Ids in the current, possibly reordered, display order.
     */
    public List<Integer> getGameIds() {
        List<Integer> gameIds = new ArrayList<>();
        for (int i = 0; i < games.size(); i++) {
            gameIds.add(games.get(i).gameID);
        }
        return gameIds;
    }

    /**
     * Removes by equality and sends no change notice. ItemMoveListener calls insertGame right
     * after, which sends one.
     */
    public void removeGame(Game m) {
        games.remove(m);
    }

    public void insertGame(Game game, int pos) {
        games.add(pos, game);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(home.getActivity(), R.layout.item_guild_game_manage, null);
        }

        Game game = getGame(position);

        TextView name = (TextView) convertView.findViewById(R.id.game_name);
        name.setText(game.gameName);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.guild_game_icon);
        // The default icon is set first, so a recycled row does not keep the previous game's icon
        // when this game has none.
        imageView.setImageResource(R.drawable.icon_default_game);
        if (!TextUtils.isEmpty(game.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(home.getActivity(),
                    game.gameIcon, imageView);
        }

        View deleteCtrl = convertView.findViewById(R.id.delete_ctrl);
        // The delete control follows the list's drag-enabled state at bind time, so a toggle shows
        // only after the rows are bound again.
        if (home.listView.isDragEnabled()) {
            deleteCtrl.setVisibility(View.VISIBLE);
        } else {
            deleteCtrl.setVisibility(View.GONE);
        }

        return convertView;
    }

}
