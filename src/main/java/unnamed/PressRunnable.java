/*
 * Runs after the tap delay for a touched header in the sticky grid and moves touchMode from 0 to
 * 1. If the header still exists, touch is not blocked and the data is unchanged, the header is
 * shown pressed. When the grid is long-clickable, it posts a LongPressChecker after the system
 * long-press timeout, reusing the single instance held in pendingLongPress. Otherwise, or after a
 * data change, touchMode goes to 2.
 */
package unnamed;

import android.view.View;
import android.view.ViewConfiguration;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public final class PressRunnable implements Runnable {
    final StickyGridHeadersGridView gridView;

    public PressRunnable(StickyGridHeadersGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        // Does nothing unless touchMode is still 0, so a press that has already moved to another
        // mode is left alone.
        if (this.gridView.touchMode == 0) {
            this.gridView.touchMode = 1;
            View checkedView = this.gridView.getHeaderAt(this.gridView.motionHeaderPosition);
            // A missing header or blocked touch leaves touchMode at 1.
            if (checkedView != null && !this.gridView.touchBlocked) {
                if (!this.gridView.dataChanged) {
                    checkedView.setPressed(true);
                    this.gridView.setPressed(true);
                    this.gridView.refreshDrawableState();
                    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    if (this.gridView.isLongClickable()) {
                        if (this.gridView.pendingLongPress == null) {
                            this.gridView.pendingLongPress = new LongPressChecker(this.gridView);
                        }
                        // The checker is marked before each posting; LongPressChecker consults
                        // isStillValid when it runs.
                        this.gridView.pendingLongPress.markPosted();
                        this.gridView.postDelayed(this.gridView.pendingLongPress, longPressTimeout);
                        return;
                    }
                    this.gridView.touchMode = 2;
                    return;
                }
                this.gridView.touchMode = 2;
            }
        }
    }
}
