/*
 * Lets only Snackbar layouts be swiped away and reports touches on the bar to
 * TransientMessageManager: a press inside the bar calls pause and a release or cancel calls
 * resume, each with Snackbar.a(snackbar). Every event is then passed on to the parent behavior's
 * handling.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

/**
 * Custom SwipeDismissBehavior which allows us to pause the current temporary
 * {@link Snackbar} when the user is swiping.
 */
public final class SnackbarSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {

    final Snackbar snackbar;

    public SnackbarSwipeBehavior(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean canSwipeDismissView(View child) {
        return child instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean a(CoordinatorLayout parent, Snackbar.SnackbarLayout child, MotionEvent event) {
        // Touches outside the child's bounds neither pause nor resume, and ACTION_MOVE is ignored
        // here; the event still reaches super.a either way.
        if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    TransientMessageManager.getInstance().pause(Snackbar.a(snackbar));
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    TransientMessageManager.getInstance().resume(Snackbar.a(snackbar));
                    break;
            }
        }
        return super.a(parent, child, event);
    }
}
