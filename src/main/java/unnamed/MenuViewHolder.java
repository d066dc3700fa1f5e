/*
 * Caches one quick-menu cell's views, its bound menu item, and the countdown that runs on its
 * title view. It is stored as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView badgeView;
    public MenuItem2 item;
    public CountdownTimer countdown;

    final MenuGridAdapter adapter;

    public MenuViewHolder(MenuGridAdapter adapter) {
        this.adapter = adapter;
    }
}
