/*
 * Holds the label TextView of one row built by ItemListAdapter2; the holder is kept in the row's
 * tag.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder2 {
    public TextView label;
    final ItemListAdapter2 owner;

    ItemViewHolder2(ItemListAdapter2 owner) {
        this.owner = owner;
    }
}
