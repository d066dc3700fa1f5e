/*
 * Ends the expanded panel's move-back animation by hiding it. Unless HideAfterAnimation got there
 * first, it clamps the float to the saved drop point and posts RelayoutAfterHideRunnable.
 */
package unnamed;

import android.view.View;

final class HideButtonCallback implements EndCallback {

    final DragTouchListener owner;

    HideButtonCallback(DragTouchListener ownerfor) {
        owner = ownerfor;
    }

    @Override
    public final void onEnd() {
        owner.manager.getExpandedPanel().setVisibility(View.GONE);
        if (!owner.isCancelled) {
            owner.isCancelled = true;
            owner.manager.clampPosition(owner.finalX, owner.finalY);
            // relayout
            owner.manager.rootLayout.post(new RelayoutAfterHideRunnable(this));
        }
    }
}
