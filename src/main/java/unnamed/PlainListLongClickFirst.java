/*
 * On long click, runs the same header-click handling as a normal click when a long-click listener
 * is set, and always consumes the press.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.PlainListView;

public class PlainListLongClickFirst implements View.OnLongClickListener {
    final PlainListView listView;

    public PlainListLongClickFirst(PlainListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onLongClick(View view) {
        if (PlainListView.getItemLongClickListener(listView) != null) {
            PlainListView.performHeaderClick(listView, view);
        }
        return true;
    }
}
