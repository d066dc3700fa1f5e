package unnamed;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

/**
 * Base of the grid's delayed header actions. markPosted records the grid's window attachment
 * when the action is posted; isStillValid tells whether the grid still has focus in that same
 * attachment when the action runs.
 */
public class BasePressTracker {
    private final StickyGridHeadersGridView gridView;
    private int attachCount;

    BasePressTracker(StickyGridHeadersGridView gridView) {
        this.gridView = gridView;
    }

    public void markPosted() {
        attachCount = StickyGridHeadersGridView.getAttachCount(gridView);
    }

    public boolean isStillValid() {
        return gridView.hasWindowFocus() && StickyGridHeadersGridView.getAttachCount(gridView) == attachCount;
    }
}
