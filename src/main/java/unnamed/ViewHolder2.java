/*
 * Caches a menu row's title and icon views so MenuAdapter avoids repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
    TextView titleView;
    ImageView iconView;
    final MenuAdapter adapter;

    ViewHolder2(MenuAdapter adapter) {
        this.adapter = adapter;
    }
}
