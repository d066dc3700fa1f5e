/*
 * Caches one member cell's avatar, name and badge views in that cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupMemberViewHolder {
    ImageView avatar;
    TextView nameView;
    ImageView badgeView;

    GroupMemberViewHolder() {
    }
}
