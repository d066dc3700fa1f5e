/*
 * Runs once the collapsed panel's drop animation is done. It hides that panel and, unless
 * HideButtonCallback got there first, clamps the float to finalX/finalY and posts a relayout.
 */
package unnamed;

import android.view.View;

final class HideAfterAnimation implements AnimationDoneCallback {

    final DragTouchListener owner;

    HideAfterAnimation(DragTouchListener ownerfor) {
        owner = ownerfor;
    }

    @Override
    public final void onDone() {
        owner.manager.getCollapsedPanel().setVisibility(View.GONE);
        if (!owner.isCancelled) {
            owner.isCancelled = true;
            owner.manager.clampPosition(owner.finalX, owner.finalY);
            // relayout
            owner.manager.rootLayout.post(new RelayoutRunnable(this));
        }
    }
}
