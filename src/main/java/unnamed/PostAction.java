package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

/**
 * Header click run after a tap on a grid header, for the header at clickMotionPosition. Nothing
 * happens when the data changed or the grid was detached in between.
 */
public class PostAction extends BasePressTracker implements Runnable {
    final StickyGridHeadersGridView gridView;
    public int clickMotionPosition;

    public PostAction(StickyGridHeadersGridView gridView) {
        super(gridView);
        this.gridView = gridView;
    }

    @Override
    public void run() {
        if (gridView.dataChanged || !isStillValid()) {
            return;
        }
        View header = gridView.getHeaderAt(clickMotionPosition);
        if (header != null) {
            gridView.performHeaderClick(header, StickyGridHeadersGridView.getHeaderIdAt(gridView, clickMotionPosition));
        }
    }
}
