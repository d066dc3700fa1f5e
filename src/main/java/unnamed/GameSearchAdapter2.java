/*
 * Backs a checkable game list on GameManageAddFragment, using the same selection rules as the
 * other add adapter. Checked games are stored by game id, and each one appears as an icon chip in
 * the fragment's listContainer, with tipView text and footer-bar progress kept in step. A single
 * GameCheckedChangeListener is attached to every bound row, and SearchRemoveClickListener on each
 * chip removes that game. Binding looks up the guild's current games so owned ones show locked,
 * and remainingCount limits further picks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.guild.game.GameManageAddFragment;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameSearchAdapter2 extends BaseAdapter {
    /**
     * Displayed rows. setGames keeps a reference to the given list rather than a copy.
     */
    List<Game> games = new ArrayList<>();
    /**
     * Checked games keyed by gameID, so a game appears at most once. The map's size is compared
     * against remainingCount when rows are bound.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Game> checkedGames = new HashMap<>();
    final GameManageAddFragment fragment;
    /**
     * Shared by all rows, and detached during binding, so state set by getView never counts as a
     * selection change.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new GameCheckedChangeListener(this);

    private GameSearchAdapter2(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    // Entry point for the owning fragment; the second argument is not used.
    public GameSearchAdapter2(GameManageAddFragment fragment, ConfirmAddClickListener listener) {
        this(fragment);
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    /**
     * Null input leaves the previous rows in place.
     */
    public void setGames(List<Game> games) {
        if (games != null) {
            this.games = games;
            notifyDataSetChanged();
        }
    }

    /**
     * Returned in the map's key order rather than the order of checking. The id list is recomputed
     * on each pass of the loop.
     */
    public List<Game> getCheckedGames() {
        List<Game> checkedGameList = new ArrayList<>();
        for (int i = 0; i < getCheckedGameIds().size(); i++) {
            checkedGameList.add(checkedGames.get(getCheckedGameIds().get(i)));
        }
        return checkedGameList;
    }

    public List<Integer> getCheckedGameIds() {
        List<Integer> gameIDList = new ArrayList<>();
        Set<Integer> keys = checkedGames.keySet();
        for (Integer key : keys) {
            gameIDList.add(key);
        }
        return gameIDList;
    }

    /**
     * Stores the game, then inflates a chip for it. The chip's tag holds the game, so
     * removeCheckedGame and SearchRemoveClickListener can identify it.
     */
    final void addCheckedGame(Game game, CompoundButton buttonView) {
        checkedGames.put(game.gameID, game);
        notifyDataSetChanged();
        final View tagView = View.inflate(fragment.getActivity(), R.layout.collapsing_icon, null);
        ImageView iv = (ImageView) tagView.findViewById(R.id.image);
        tagView.setTag(game);
        if (!TextUtils.isEmpty(game.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(fragment.getActivity(),
                    game.gameIcon, iv);
        }
        tagView.setOnClickListener(new SearchRemoveClickListener(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Chips are spaced by a 10 dp right margin, converted to pixels for the current screen.
        lp.rightMargin = UiHelper.dipToPxInt(fragment.getActivity(), 10);
        fragment.listContainer.addView(tagView, lp);
        // Footer progress and tip text show the new selection size against remainingCount, for
        // example 1 of 4 after the first pick.
        fragment.footerBar.setConfirmProgress(checkedGames.size(), fragment.remainingCount);
        fragment.tipView.setText(ResourceHelper.getString(R.string.game_add_selected_count, checkedGames.size(), (fragment.remainingCount)));
        // The search container is shown whenever at least one game is selected, and hidden again
        // in removeCheckedGame when the count drops to zero.
        fragment.searchContainer.setVisibility(View.VISIBLE);
    }

    void removeCheckedGame(Game game) {
        checkedGames.remove(game.gameID);
        notifyDataSetChanged();
        // Removes only the first chip whose game shares the gameID, then stops scanning.
        for (int index = 0; index < fragment.listContainer.getChildCount(); index++) {
            View cView = fragment.listContainer.getChildAt(index);
            Game pGame = (Game) cView.getTag();
            if (pGame.gameID == game.gameID) {
                fragment.listContainer.removeView(cView);
                break;
            }
        }
        if (checkedGames.size() == 0) {
            fragment.searchContainer.setVisibility(View.GONE);
        }
        fragment.tipView.setText(ResourceHelper.getString(R.string.game_add_selected_count, checkedGames.size(), (fragment.remainingCount)));
        fragment.footerBar.setConfirmProgress(checkedGames.size(), fragment.remainingCount);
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
        // Recycled views carry the previous row's state, so each property is reset below.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_guild_game_manage_add, null);
        }
        Game game = getGame(position);
        TextView gameNameTextView = (TextView) convertView.findViewById(R.id.guild_game_name);
        gameNameTextView.setText(game.gameName);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.check_iv);
        // Clearing the listener before setChecked prevents binding from altering the selection.
        cb.setOnCheckedChangeListener(null);
        cb.setEnabled(true);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.guild_game_icon);
        if (!TextUtils.isEmpty(game.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(fragment.getActivity(), game.gameIcon, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_head);
        }
        // If guild info is null, the box is left enabled with no tag or listener, and toggling it
        // has no effect.
        if (fragment.guildService.getMyGuildInfo() != null) {
            GuildGameService guildGameService = ManagerProxy.getManager(GuildGameService.class);
            List<Game> guildGames = guildGameService.getMyGuildGameList();
            cb.setTag(game);
            // At the limit, every box is disabled, then checked rows are re-enabled. With
            // remainingCount 2 and 2 selected, the two selected rows stay enabled so they can be
            // unchecked.
            if (checkedGames.size() >= fragment.remainingCount) {
                cb.setEnabled(false);
            } else {
                cb.setEnabled(true);
            }
            if (checkedGames.get(game.gameID) != null) {
                cb.setChecked(true);
                cb.setEnabled(true);
            } else {
                cb.setChecked(false);
            }
            // A game already in the guild is shown checked and disabled regardless of the
            // selection. The loop breaks on the first match.
            if (guildGames != null) {
                for (int i = 0; i < guildGames.size(); i++) {
                    if (guildGames.get(i).gameID == getGame(position).gameID) {
                        cb.setChecked(true);
                        cb.setEnabled(false);
                        break;
                    }
                }
            }
            // Reattached after all state is set.
            cb.setOnCheckedChangeListener(checkListener);
        }
        return convertView;
    }

}
