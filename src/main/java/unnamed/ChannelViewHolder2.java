/*
 * Caches one channel row's child views so getView avoids repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class ChannelViewHolder2 {
    TextView sectionHeader;
    TextView nameText;
    TextView countText;
    View infoContainer;
    View sectionContainer;
    View lockIcon;
}
