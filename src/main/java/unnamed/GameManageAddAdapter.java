/*
 * Backs the add-game list. Each game is shown with a check box, and checked games are kept by game
 * id. Every selection is mirrored as an icon chip in the fragment's selected strip, along with the
 * selected-count text and toolbar progress. CheckChangeListener routes check changes into
 * addCheckedGame and removeCheckedGame, and a tap on a chip removes its game through
 * RemoveClickListener2. Binding reads the guild's current games so owned games appear checked but
 * locked, and the fragment's remainingCount caps how many boxes stay enabled.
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
import com.rennonix.ga.client.guild.game.FgmGameManageAdd;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameManageAddAdapter extends BaseAdapter {
    /**
     * Rows in display order. setGames stores the caller's list object itself, so later changes to
     * that list show up here after the next notify.
     */
    List<Game> games = new ArrayList<>();
    /**
     * The selection, keyed by gameID, so checking the same game again keeps a single entry. Its
     * size drives the limit check in getView and the count shown in the header.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Game> checkedGames = new HashMap<>();
    final FgmGameManageAdd fragment;
    /**
     * One listener shared by every row. getView detaches it while setting check state, so binding
     * is not taken as a user change.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

    private GameManageAddAdapter(FgmGameManageAdd fragment) {
        this.fragment = fragment;
    }

    // Entry point for the owning fragment; the second argument is not used.
    public GameManageAddAdapter(FgmGameManageAdd fragment, GameManageAddAccess access) {
        this(fragment);
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    /**
     * A null list is ignored, and the current rows stay on screen.
     */
    public void setGames(List<Game> games) {
        if (games != null) {
            this.games = games;
            notifyDataSetChanged();
        }
    }

    /**
     * The order follows the HashMap's key iteration, not the order games were checked.
     * getCheckedGameIds is rebuilt on every loop pass, so the work grows with the square of the
     * selection size.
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

    final void addCheckedGame(Game game, CompoundButton buttonView) {
        checkedGames.put(game.gameID, game);
        notifyDataSetChanged();
        // Each checked game gets its own chip. The game in the chip's tag is how removeCheckedGame
        // finds the chip again, and how the chip's click listener knows what to remove.
        final View tagView = View.inflate(fragment.getActivity(), R.layout.collapsing_icon, null);
        ImageView iv = (ImageView) tagView.findViewById(R.id.image);
        tagView.setTag(game);
        if (!TextUtils.isEmpty(game.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(fragment.getActivity(),
                    game.gameIcon, iv);
        }
        tagView.setOnClickListener(new RemoveClickListener2(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp right margin, converted to pixels, spaces the chips apart.
        lp.rightMargin = UiHelper.dipToPxInt(fragment.getActivity(), 10);
        fragment.selectedContainer.addView(tagView, lp);
        // The counts use the size after the put. For example, a second pick with remainingCount 5
        // shows 2 of 5.
        fragment.toolbar.setConfirmProgress(checkedGames.size(), fragment.remainingCount);
        fragment.resultCountView.setText(ResourceHelper.getString(R.string.game_add_selected_count, checkedGames.size(), (fragment.remainingCount)));
        fragment.headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the game by gameID, then removes only the first chip whose tagged game has the same
     * id. The header is hidden once the selection is empty.
     */
    void removeCheckedGame(Game game) {
        checkedGames.remove(game.gameID);
        notifyDataSetChanged();
        for (int index = 0; index < fragment.selectedContainer.getChildCount(); index++) {
            View cView = fragment.selectedContainer.getChildAt(index);
            Game pGame = (Game) cView.getTag();
            if (pGame.gameID == game.gameID) {
                fragment.selectedContainer.removeView(cView);
                break;
            }
        }
        if (checkedGames.size() == 0) {
            fragment.headerView.setVisibility(View.GONE);
        }
        fragment.resultCountView.setText(ResourceHelper.getString(R.string.game_add_selected_count, checkedGames.size(), (fragment.remainingCount)));
        fragment.toolbar.setConfirmProgress(checkedGames.size(), fragment.remainingCount);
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
        // Row views are recycled, so the name, icon, enabled and checked state are all set again
        // on every bind.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_guild_game_manage_add, null);
        }
        Game game = getGame(position);
        TextView gameNameTextView = (TextView) convertView.findViewById(R.id.guild_game_name);
        gameNameTextView.setText(game.gameName);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.check_iv);
        // Detaching the listener first keeps the setChecked calls below from adding or removing
        // games.
        cb.setOnCheckedChangeListener(null);
        cb.setEnabled(true);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.guild_game_icon);
        if (!TextUtils.isEmpty(game.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(fragment.getActivity(), game.gameIcon, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_head);
        }
        // Without guild info, the box stays enabled with no tag and no listener, so toggling it
        // changes nothing.
        if (fragment.guildService.getMyGuildInfo() != null) {
            GuildGameService guildGameService = ManagerProxy.getManager(GuildGameService.class);
            List<Game> guildGames = guildGameService.getMyGuildGameList();
            cb.setTag(game);
            // Once the selection reaches remainingCount, boxes are disabled, but the next step
            // re-enables checked ones. With a limit of 3 and 3 checked, only those 3 rows can
            // still be toggled, and only to uncheck.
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
            // Games the guild already owns are forced checked and disabled, overriding the steps
            // above. The loop stops at the first matching gameID.
            if (guildGames != null) {
                for (int i = 0; i < guildGames.size(); i++) {
                    if (guildGames.get(i).gameID == getGame(position).gameID) {
                        cb.setChecked(true);
                        cb.setEnabled(false);
                        break;
                    }
                }
            }
            // The listener is reattached last, so only later user toggles reach it.
            cb.setOnCheckedChangeListener(checkListener);
        }
        return convertView;
    }

}
