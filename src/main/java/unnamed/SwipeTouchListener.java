package unnamed;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Tracks one pointer on the swipe panel. It calls onStart when a drag ends more than
 * swipeThreshold pixels left of where it started.
 */
class SwipeTouchListener
  implements View.OnTouchListener
{
  final SwipePanel panel;

  SwipeTouchListener(SwipePanel paramSwipePanel)
  {
    panel = paramSwipePanel;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = false;

    // a down event that starts on a screen edge is left unhandled
    if ((paramMotionEvent.getAction() != 0) || (paramMotionEvent.getEdgeFlags() == 0))
    {
      // The tracker is created on the first event and then fed every event.
      if (panel.velocityTracker == null)
        panel.velocityTracker = VelocityTracker.obtain();
      panel.velocityTracker.addMovement(paramMotionEvent);
      // Masking with 0xFF drops the pointer index bits, so 5 and 6 are secondary pointer down and
      // up.
      int i = paramMotionEvent.getAction() & 0xFF;
      switch (i)
      {
      case 0:
        float f1 = paramMotionEvent.getX();
        panel.downX = f1;
        panel.lastX = f1;
        float f2 = paramMotionEvent.getY();
        panel.downY = f2;
        panel.lastY = f2;
        panel.activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, 0);
        break;
      case 1:
        if (panel.isDragging)
        {
          // Example: down at x=500 and up at x=150 gives 350, which is more than 300, so onStart
          // runs.
          int n = MotionEventCompat.findPointerIndex(paramMotionEvent, panel.activePointerId);
          float f16 = MotionEventCompat.getX(paramMotionEvent, n);
          // a leftward swipe longer than the threshold triggers the action
          if ((int)(panel.downX - f16) > panel.swipeThreshold)
            panel.onStart();
          panel.isDragging = false;
          panel.activePointerId = -1;
        }
        break;
      case 2:
        if (!panel.isDragging)
        {
          int j = MotionEventCompat.findPointerIndex(paramMotionEvent, panel.activePointerId);
          float f4 = MotionEventCompat.getX(paramMotionEvent, j);
          float f5 = Math.abs(f4 - panel.lastX);
          float f6 = MotionEventCompat.getY(paramMotionEvent, j);
          float f7 = Math.abs(f6 - panel.lastY);
          // start dragging once the horizontal move passes the slop and dominates the vertical one
          if ((f5 > panel.touchSlop) && (f5 > f7))
          {
            panel.isDragging = true;
            // lastX is moved a slop past the start in the drag direction. Example: downX 100 and
            // slop 16 moving right give 116.
            float f8 = f4 - panel.downX;
            float f9;
            if (f8 > 0.0F)
              f9 = panel.downX + panel.touchSlop;
            else
              f9 = panel.downX - panel.touchSlop;
            panel.lastX = f9;
            panel.lastY = f6;
          }
        }
        if (panel.isDragging)
        {
          int k = MotionEventCompat.findPointerIndex(paramMotionEvent, panel.activePointerId);
          panel.lastX = MotionEventCompat.getX(paramMotionEvent, k);
        }
        break;
      case 3:
        if (panel.isDragging)
        {
          panel.isDragging = false;
          panel.activePointerId = -1;
        }
        break;
      case 5:
        // A newly pressed pointer becomes the tracked one.
        int m = MotionEventCompat.getActionIndex(paramMotionEvent);
        panel.lastX = MotionEventCompat.getX(paramMotionEvent, m);
        panel.activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, m);
        break;
      case 6:
        // The lifting pointer is still present in this event, so its index can be found.
        int i1 = MotionEventCompat.getActionIndex(paramMotionEvent);
        if (MotionEventCompat.getPointerId(paramMotionEvent, i1) == panel.activePointerId)
        {
          int i2 = i1 == 0 ? 1 : 0;
          panel.activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, i2);
        }
        panel.lastX = MotionEventCompat.getX(paramMotionEvent, MotionEventCompat.findPointerIndex(paramMotionEvent, panel.activePointerId));
        break;
      default:
        break;
      }
      // Every event except a down that starts on an edge is consumed.
      bool = true;
    }
    return bool;
  }
}
