/*
 * Holds the seven child views of one guild row so GuildSearchAdapter looks them up only once per
 * inflated row; some may be absent depending on the layout.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GuildViewHolder2 {
    final GuildSearchAdapter adapter;

    GuildViewHolder2(GuildSearchAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView nameView;
    TextView idView;
    TextView manifestoView;
    Button joinButton;
    TextView subtitleView;
    TextView giftCountView;
}
