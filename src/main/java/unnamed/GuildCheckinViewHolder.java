/*
 * Caches the views of one check-in row so GuildCheckinAdapter can rebind a recycled row without
 * looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GuildCheckinViewHolder {
    RoundedImageView avatarView;
    TextView daysView;
    View divider;
    final GuildCheckinAdapter adapter;
    TextView nameView;

    GuildCheckinViewHolder(GuildCheckinAdapter adapter) {
        this.adapter = adapter;
    }
}
