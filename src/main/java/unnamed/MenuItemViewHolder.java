/*
 * Holds a menu row's label, icon and timer badge so that MenuAdapter2 can reuse an inflated row
 * through its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {
    final MenuAdapter2 adapter;
    CountdownTimer badge;
    ImageView icon;
    TextView label;

    MenuItemViewHolder(MenuAdapter2 adapter) {
        this.adapter = adapter;
    }
}
