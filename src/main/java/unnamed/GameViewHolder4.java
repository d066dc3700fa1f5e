/*
 * Holds the icon, name and guild-count views of one game row so GameSearchAdapter3 looks them up
 * only once per inflated row.
 */
package unnamed;

import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GameViewHolder4 {
    final GameSearchAdapter3 adapter;

    GameViewHolder4(GameSearchAdapter3 adapter) {
        this.adapter = adapter;
    }

    RoundedImageView icon;
    TextView nameView;
    TextView countView;
}
