/*
 * On long click, runs the same item-click handling as a normal click when a long-click listener is
 * set, and always consumes the press.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.PlainListView;

public class PlainListLongClickSecond implements View.OnLongClickListener {
    final PlainListView listView;

    public PlainListLongClickSecond(PlainListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onLongClick(View view) {
        if (PlainListView.getItemLongClickListener(listView) != null) {
            PlainListView.performItemClick(listView, view);
        }
        return true;
    }
}
