/*
 * Wraps one item view with a visible flag that starts true.
 */
package unnamed;

import android.view.View;

public class ItemViewHolder {
    public boolean visible = true;
    View itemView;

    public ItemViewHolder(View view) {
        itemView = view;
    }
}
