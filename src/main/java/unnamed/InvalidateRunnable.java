/*
 * Redraws only one band of the grid: its full width, from the item view's top to the item's
 * bottom.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class InvalidateRunnable implements Runnable {
    final StickyGridHeadersGridView gridView;
    final View itemView;

    public InvalidateRunnable(StickyGridHeadersGridView gridView, View view) {
        this.gridView = gridView;
        this.itemView = view;
    }

    @Override
    public void run() {
        this.gridView.invalidate(0, this.itemView.getTop(), this.gridView.getWidth(), this.itemView.getTop() + this.itemView.getHeight());
    }
}
