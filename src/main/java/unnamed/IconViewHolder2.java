package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one icon list row, kept in the row's tag by IconListAdapter.
 */
class IconViewHolder2 {
    final IconListAdapter adapter;

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public View divider;

    IconViewHolder2(IconListAdapter iconListAdapter) {
        this.adapter = iconListAdapter;
    }
}
