/*
 * List adapter for the guild's current games. Each row shows an icon, name, download count, guild
 * group count and a delete button. It starts empty and is refilled through setGames, which
 * GameDeleteCallback also calls after a delete, and it keeps an optional count label in step with
 * the list size. All delete buttons share one GameDeleteClickListener, which finds its game
 * through the position stored in the button's tag.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {
    /**
     * This field is package-visible so the delete listeners and callback can use it for strings,
     * dialogs and toasts.
     */
    FragmentActivity activity;
    private View.OnClickListener clickListener;
    private TextView countView;
    private List<Game> games;

    public Object getItem(int position) {
        return this.getGame(position);
    }

    public GameListAdapter(FragmentActivity activity) {
        this.games = new ArrayList();
        this.clickListener = new GameDeleteClickListener(this);
        this.activity = activity;
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise the given list reference is stored,
     * and the count label, if one is set, shows its size.
     */
    public void setGames(List<Game> games) {
        if(games != null) {
            this.games = games;
            if(this.countView != null) {
                this.countView.setText(this.activity.getString(R.string.local_game_count, new Object[]{Integer.valueOf(this.games.size())}));
            }

            this.notifyDataSetChanged();
        }

    }

    /**
     * This label is optional. Until it is set, setGames updates only the rows.
     */
    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public int getCount() {
        return this.games.size();
    }

    public Game getGame(int index) {
        return this.games.get(index);
    }

    /**
     * Ids are just positions, so they change whenever the list changes.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // A recycled row is reused as it is. Every view in it is set again below, so no row
            // keeps data from the game it last showed.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_guild_game_delete, null);
        }

        View dividerView = convertView.findViewById(R.id.v_list_divider);
        Game game = this.getGame(position);
        ImageView gameIcon = (ImageView)convertView.findViewById(R.id.iv_guild_game);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.activity, this.getGame(position).gameIcon, gameIcon);
        TextView gameName = (TextView)convertView.findViewById(R.id.tv_game_title);
        gameName.setText(this.getGame(position).gameName);
        TextView downCountView = (TextView)convertView.findViewById(R.id.tv_game_download_count);
        downCountView.setText(Html.fromHtml(this.activity.getString(R.string.game_list_download_count_format, new Object[]{Integer.valueOf(game.downloadTimes)})));
        TextView guildCountView = (TextView)convertView.findViewById(R.id.tv_group_count);
        int count = ManagerProxy.getManager(GuildGroupService.class).getGameGroupCountByGameId(game.gameID);
        guildCountView.setText(Html.fromHtml(this.activity.getString(R.string.game_list_guild_group_count, new Object[]{Integer.valueOf(count)})));
        // Only the last row hides its divider. For example, with 3 games, row 2 has none.
        if(position == this.getCount() - 1) {
            UiHelper.setGone(dividerView);
        } else {
            UiHelper.setVisible(dividerView);
        }

        Button deleteButton = (Button)convertView.findViewById(R.id.btn_game_delete);
        // The tag is set again on each bind because a recycled button can move to another
        // position.
        deleteButton.setTag(Integer.valueOf(position));
        deleteButton.setOnClickListener(this.clickListener);
        return convertView;
    }
}
