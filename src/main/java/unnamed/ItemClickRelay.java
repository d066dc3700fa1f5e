/*
 * Relays list item clicks for a ListContentView. It first calls that view's own itemClickListener,
 * then calls onItemClicked on the view's host. Either step is skipped when its target is null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickRelay implements AdapterView.OnItemClickListener {
    final ListContentView host;

    ItemClickRelay(ListContentView listContentView) {
        this.host = listContentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (this.host.itemClickListener != null) {
            this.host.itemClickListener.onItemClick(parent, v, position, id);
        }
        if (this.host.host != null) {
            this.host.host.onItemClicked();
        }
    }
}
