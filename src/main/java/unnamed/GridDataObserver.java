/*
 * Forwards both adapter notifications to the sticky-header grid. A data change and an invalidation
 * are handled alike: each calls the grid's static onAdapterDataChanged with the grid given at
 * construction.
 */
package unnamed;

import android.database.DataSetObserver;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class GridDataObserver extends DataSetObserver {
    final StickyGridHeadersGridView gridView;

    public GridDataObserver(StickyGridHeadersGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onChanged() {
        StickyGridHeadersGridView.onAdapterDataChanged(this.gridView);
    }

    @Override
    public void onInvalidated() {
        StickyGridHeadersGridView.onAdapterDataChanged(this.gridView);
    }
}
