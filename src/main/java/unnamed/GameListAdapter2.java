/*
 * Lists a guild's games for editing, reading the fragment's game list on every call rather than
 * holding a copy, so count and items follow whatever that list holds when the view asks. Each row
 * shows name, icon and description and, when the game uses a custom URL, the URL with a menu.
 * Listeners created on each bind carry the row's Game back to the fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.model.game.Game;

public class GameListAdapter2 extends BaseAdapter {
    final GuildGameModifyFragment fragment;

    /**
     * The callback argument is ignored; only the fragment is kept.
     */
    public GameListAdapter2(GuildGameModifyFragment fragment, GameModifySuccessCallback callback) {
        this(fragment);
    }

    private GameListAdapter2(GuildGameModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return GuildGameModifyFragment.accessGames(this.fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return GuildGameModifyFragment.accessGames(this.fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not follow a game if the list is reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field and listener below must be set on
        // each bind or a row would show a previous game's data.
        if (convertView == null) {
            convertView = View.inflate(this.fragment.getActivity(), R.layout.modify_game_item, null);
        }
        Game item = (Game) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_game_name)).setText(item.gameName);
        TextView desc = (TextView) convertView.findViewById(R.id.desc_text);
        if (StringUtils.isBlank(item.gameDesc)) {
            desc.setHint(this.fragment.getString(R.string.add_some_desc));
            desc.setText("");
        } else {
            desc.setHint(null);
            desc.setText(item.gameDesc);
        }
        convertView.findViewById(R.id.modify_img).setOnClickListener(new GameDescEditListener(this, item));
        // The URL row and the editable description row show only with a custom URL; the disabled
        // description row shows otherwise.
        convertView.findViewById(R.id.url_layout).setVisibility(item.useCustomUrl ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.desc_layout).setVisibility(item.useCustomUrl ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.desc_layout_disable).setVisibility(item.useCustomUrl ? View.GONE : View.VISIBLE);
        // Only custom-URL rows get URL text and a menu listener; a recycled row's stale URL text
        // stays but is hidden along with its row.
        if (item.useCustomUrl) {
            ((TextView) convertView.findViewById(R.id.url_text)).setText(item.gameUrl);
            convertView.findViewById(R.id.url_modify).setOnClickListener(new GameUrlMenuListener(this, item));
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_game_icon);
        GuildSessionManager guildSession = ManagerProxy.getManager(GuildSessionManager.class);
        if (!TextUtils.isEmpty(item.gameIcon)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), item.gameIcon, iconView);
        } else {
            // Clearing the image keeps a recycled row from showing another game's icon.
            iconView.setImageDrawable(null);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.anti_check);
        // The box is re-enabled on every bind, and its checked state mirrors the custom URL flag.
        checkBox.setEnabled(true);
        checkBox.setChecked(item.useCustomUrl);
        checkBox.setOnTouchListener(new GameCheckTouchListener(this, checkBox, item));
        return convertView;
    }
}
