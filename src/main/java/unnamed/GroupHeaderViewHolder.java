/*
 * Caches the title view of a game header row so recycled headers are rebound without lookups.
 */
package unnamed;

import android.widget.TextView;

public class GroupHeaderViewHolder {
    TextView title;

    GroupHeaderViewHolder() {
    }
}
