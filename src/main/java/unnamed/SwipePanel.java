/*
 * A child panel with two buttons and a horizontal swipe gesture. The left button and a long enough
 * leftward swipe both call onStart, which resets the float window timer. The touch fields are
 * state shared with SwipeTouchListener, which reads and writes them directly on each event.
 * initChildViews relies on createChildContainer having found the buttons first.
 */
package unnamed;

import android.support.v4.view.ViewConfigurationCompat;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipePanel extends AbstractChildPanel
{

    float downX;
    float downY;
    float lastX;
    float lastY;
    VelocityTracker velocityTracker;
    boolean isDragging;
    /**
     * -1 means no pointer is being tracked.
     */
    int activePointerId;
    int touchSlop;
    private int maxFlingVelocity;
    /**
     * Distance in pixels that a swipe must exceed, measured as downX minus the x where the pointer
     * lifts.
     */
    int swipeThreshold;
    private View leftButton;
    private View rightButton;

    public View getView()
    {
        return getRootContainer();
    }

    public SwipePanel(ViewGroup parentContainer, ViewGroup rootContainer)
    {
        super(parentContainer, rootContainer);
        activePointerId = -1;
        touchSlop = 8;
        maxFlingVelocity = 8000;
        swipeThreshold = 300;
        // The scaled paging slop from the device's ViewConfiguration replaces the default of 8 set
        // above.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    public void start()
    {
        super.start();
    }

    public void stop()
    {
        super.stop();
    }

    protected ViewGroup createChildContainer()
    {
        ViewGroup viewgroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.design_bottom_navigation_item, null);
        leftButton = viewgroup.findViewById(R.id.btn_cancel);
        rightButton = viewgroup.findViewById(R.id.btn_confirm);
        return viewgroup;
    }

    protected void initChildViews()
    {
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        rightButton.setOnClickListener(new RightButtonClickListener(this));
        bindTouchListener();
    }

    final void onStart()
    {
        FloatWindowManager.getInstance().resetTimer();
    }

    private void bindTouchListener()
    {
        // Touches are tracked on the child container, not the root container that getView returns.
        childContainer.setOnTouchListener(new SwipeTouchListener(this));
    }

    public ViewGroup getRootContainer()
    {
        return rootContainer;
    }


}
