/*
 * Runs a fling for HeaderScrollBehavior one frame at a time: each run advances the behavior's
 * scroller, applies its current Y as the scroll offset, and reposts itself on the next animation
 * frame. A null view or scroller stops it at once.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

class FlingRunnable implements Runnable {
    final HeaderScrollBehavior parent;
    private final CoordinatorLayout layout;
    private final View view;

    FlingRunnable(HeaderScrollBehavior behavior, CoordinatorLayout parent, View layout) {
        this.parent = behavior;
        this.layout = parent;
        this.view = layout;
    }

    @Override
    public void run() {
        if (view != null && ((HeaderScrollBehavior)parent).scroller != null) {
            // Once computeScrollOffset returns false the runnable is not reposted, which ends the
            // fling.
            if (((HeaderScrollBehavior)parent).scroller.computeScrollOffset()) {
                parent.setScrollOffset(layout, view, ((HeaderScrollBehavior)parent).scroller.getCurrY());
                ViewCompat.postOnAnimation(view, this);
            }

        }
    }
}
