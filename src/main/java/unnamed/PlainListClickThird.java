/*
 * On click, forwards the view to PlainListView's footer-click handling, but only when the list has
 * an item click listener set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.PlainListView;

public class PlainListClickThird implements View.OnClickListener {
    final PlainListView listView;

    public PlainListClickThird(PlainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (PlainListView.getItemClickListener(listView) != null) {
            PlainListView.performFooterClick(listView, view);
        }
    }
}
