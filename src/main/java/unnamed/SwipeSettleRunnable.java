package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Animation step for a settling swipe. While the object returned by SwipeDismissBehavior.b reports
 * continueSettling(true) as true, the runnable reposts itself for the view's next animation frame.
 * Once that stops, if dismiss was set and SwipeDismissBehavior.a returns a non-null object, that
 * object's a method is called with the view.
 */
public class SwipeSettleRunnable implements Runnable
{
    private final View view;
    final SwipeDismissBehavior behavior;
    private final boolean dismiss;

    SwipeSettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss)
    {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run()
    {
        if (SwipeDismissBehavior.b(behavior) != null && SwipeDismissBehavior.b(behavior).continueSettling(true))
        {
            ViewCompat.postOnAnimation(view, this);
        }
        else if (dismiss && SwipeDismissBehavior.a(behavior) != null)
        {
            SwipeDismissBehavior.a(behavior).a(view);
        }
    }
}
