/*
 * Ends a header press in the sticky grid. It clears the touched header and motionHeaderPosition,
 * sets touchMode to -1, unpresses and redraws the header and the grid, and then runs the pending
 * PostAction.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

public class PressResetRunnable implements Runnable {
    final PostAction action;
    final StickyGridHeadersGridView gridView;
    final View itemView;

    public PressResetRunnable(StickyGridHeadersGridView gridView, View view, PostAction postAction) {
        this.gridView = gridView;
        this.itemView = view;
        this.action = postAction;
    }

    @Override
    public void run() {
        this.gridView.motionHeaderPosition = -1;
        StickyGridHeadersGridView.setTouchedHeader(this.gridView, null);
        this.gridView.touchMode = -1;
        this.itemView.setPressed(false);
        this.gridView.setPressed(false);
        this.itemView.invalidate();
        this.gridView.invalidate(0, this.itemView.getTop(), this.gridView.getWidth(), this.itemView.getHeight());
        // The action runs only while the grid's dataChanged flag is false; after a data change it
        // is dropped.
        if (!this.gridView.dataChanged) {
            this.action.run();
        }
    }
}
