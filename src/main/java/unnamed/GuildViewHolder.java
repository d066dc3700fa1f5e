/*
 * Caches the child views of one guild row; it is stored as the row's tag so that recycled rows
 * skip findViewById.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GuildViewHolder {
    final GuildListAdapter adapter;
    ImageView iconView;
    TextView nameView;
    TextView idView;
    TextView manifestoView;
    Button joinButton;
    TextView keywordView;
    TextView giftCountView;
    GuildViewHolder(GuildListAdapter adapter) {
        this.adapter = adapter;
    }

}
