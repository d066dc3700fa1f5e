/*
 * Turns touch events on SwipePanel's child container into a leftward swipe gesture, keeping all
 * state in the panel's fields. A down records the start point and pointer. A move starts dragging
 * once it is clearly horizontal. An up that ends a drag compares the travel to swipeThreshold.
 * Every event it handles returns true, so the container keeps receiving the rest of the gesture.
 */
package unnamed;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

class SwipeTouchListener
  implements View.OnTouchListener
{
  final SwipePanel panel;

  SwipeTouchListener(SwipePanel swipePanel)
  {
    panel = swipePanel;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    // This stays false only for the excluded edge down event.
    boolean consumed = false;

    // a down event that starts on a screen edge is left unhandled
    if ((event.getAction() != MotionEvent.ACTION_DOWN) || (event.getEdgeFlags() == 0))
    {
      if (panel.velocityTracker == null)
        panel.velocityTracker = VelocityTracker.obtain();
      panel.velocityTracker.addMovement(event);
      // Masking with 0xFF strips the pointer index bits so that multi-pointer actions match the
      // ACTION_POINTER_ constants.
      int action = event.getAction() & 0xFF;
      switch (action)
      {
      case MotionEvent.ACTION_DOWN:
        float downX = event.getX();
        panel.downX = downX;
        panel.lastX = downX;
        float downY = event.getY();
        panel.downY = downY;
        panel.lastY = downY;
        panel.activePointerId = MotionEventCompat.getPointerId(event, 0);
        break;
      case MotionEvent.ACTION_UP:
        if (panel.isDragging)
        {
          int pointerIndex = MotionEventCompat.findPointerIndex(event, panel.activePointerId);
          // For example, with downX 500 and the pointer lifting at 150, the difference is 350,
          // which exceeds 300. A rightward lift gives a negative value and never triggers.
          float upX = MotionEventCompat.getX(event, pointerIndex);
          // a leftward swipe longer than the threshold triggers the action
          if ((int)(panel.downX - upX) > panel.swipeThreshold)
            panel.onStart();
          panel.isDragging = false;
          panel.activePointerId = -1;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (!panel.isDragging)
        {
          int pointerIndex = MotionEventCompat.findPointerIndex(event, panel.activePointerId);
          float x = MotionEventCompat.getX(event, pointerIndex);
          // Distance is measured from lastX, which equals downX until a drag begins or another
          // pointer takes over.
          float dx = Math.abs(x - panel.lastX);
          float y = MotionEventCompat.getY(event, pointerIndex);
          float dy = Math.abs(y - panel.lastY);
          // start dragging once the horizontal move passes the slop and dominates the vertical one
          if ((dx > panel.touchSlop) && (dx > dy))
          {
            panel.isDragging = true;
            float direction = x - panel.downX;
            float startX;
            if (direction > 0.0F)
              startX = panel.downX + panel.touchSlop;
            else
              startX = panel.downX - panel.touchSlop;
            // lastX is moved one slop past the down point in the drag direction. The block below
            // then overwrites it with the current x on this same event.
            panel.lastX = startX;
            panel.lastY = y;
          }
        }
        if (panel.isDragging)
        {
          int pointerIndex = MotionEventCompat.findPointerIndex(event, panel.activePointerId);
          panel.lastX = MotionEventCompat.getX(event, pointerIndex);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        if (panel.isDragging)
        {
          panel.isDragging = false;
          panel.activePointerId = -1;
        }
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        int pointerIndex = MotionEventCompat.getActionIndex(event);
        panel.lastX = MotionEventCompat.getX(event, pointerIndex);
        panel.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        int actionIndex = MotionEventCompat.getActionIndex(event);
        if (MotionEventCompat.getPointerId(event, actionIndex) == panel.activePointerId)
        {
          // When the active pointer lifts, the other of the first two pointers becomes active:
          // index 0 lifting picks index 1, and any other index picks 0.
          int newPointerIndex = actionIndex == 0 ? 1 : 0;
          panel.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
        }
        // lastX is refreshed from whichever pointer is now active, so the next move measures from
        // its position.
        panel.lastX = MotionEventCompat.getX(event, MotionEventCompat.findPointerIndex(event, panel.activePointerId));
        break;
      default:
        break;
      }
      consumed = true;
    }
    return consumed;
  }
}
