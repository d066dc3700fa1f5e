/*
 * Runs after the long-press timeout for a touched sticky header in the grid. It looks up the
 * header at motionHeaderPosition. Only if the press is still valid and the grid's data has not
 * changed does it ask the grid to perform the header long press. It then sets the grid's
 * touchMode.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class LongPressChecker extends BasePressTracker implements Runnable {
    final StickyGridHeadersGridView gridView;

    LongPressChecker(StickyGridHeadersGridView gridView) {
        super(gridView);
        this.gridView = gridView;
    }

    @Override
    public void run() {
        View itemView = this.gridView.getHeaderAt(this.gridView.motionHeaderPosition);
        if (itemView != null) {
            long longPressId = StickyGridHeadersGridView.getHeaderIdAt(this.gridView, this.gridView.motionHeaderPosition);
            boolean handled = false;
            // isStillValid is inherited from BasePressTracker. PressRunnable calls markPosted on
            // this checker before each posting.
            if (isStillValid() && !this.gridView.dataChanged) {
                handled = this.gridView.performHeaderLongPress(itemView, longPressId);
            }
            if (handled) {
                // When the long press is handled, touchMode becomes -2 and the pressed state is
                // cleared on both the grid and the header.
                this.gridView.touchMode = -2;
                this.gridView.setPressed(false);
                itemView.setPressed(false);
                return;
            }
            // When the press is not handled or the data changed, touchMode becomes 2.
            // PressRunnable sets the same value when it schedules no long press.
            this.gridView.touchMode = 2;
        }
    }
}
