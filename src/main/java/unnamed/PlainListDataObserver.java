/*
 * Rebuilds the PlainListView on every adapter change notification; invalidation only runs the base
 * behaviour and triggers no rebuild.
 */
package unnamed;

import android.database.DataSetObserver;

import com.rennonix.ga.client.widget.base.PlainListView;

public class PlainListDataObserver extends DataSetObserver {
    final PlainListView listView;

    public PlainListDataObserver(PlainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        PlainListView.performRebuild(listView);
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }
}
