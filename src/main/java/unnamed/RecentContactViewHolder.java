/*
 * Holds the child views of one RecentContactAdapter row, including a count view, so a recycled row
 * skips repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class RecentContactViewHolder {
    RoundedImageView avatarView;
    TextView countView;
    TextView messageView;
    final RecentContactAdapter owner;
    TextView nameView;
    TextView timeView;
    ImageView voiceIcon;

    RecentContactViewHolder(RecentContactAdapter owner) {
        this.owner = owner;
    }
}
