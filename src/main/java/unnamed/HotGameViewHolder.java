/*
 * Row view cache for HotGameAdapter2, filled once when a row is inflated and read back from the
 * view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class HotGameViewHolder {
    public TextView countView;
    public ImageView iconView;
    public TextView nameView;
    final HotGameAdapter2 adapter;

    HotGameViewHolder(HotGameAdapter2 adapter) {
        this.adapter = adapter;
    }
}
