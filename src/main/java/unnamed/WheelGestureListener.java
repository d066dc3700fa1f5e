/*
 * Feeds fling gestures from a GestureDetector into a WheelScroller. onScroll consumes drag
 * gestures without moving anything, because WheelScroller applies drags itself in onTouchEvent.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller wheelScroller;

    WheelGestureListener(WheelScroller wheelScroller) {
        this.wheelScroller = wheelScroller;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelScroller.scrollY = 0;
        // The fling starts from the freshly reset scrollY with the vertical velocity negated. Its
        // Y limits are nearly the full int range, so the Scroller does not clamp it.
        wheelScroller.scroller.fling(0, wheelScroller.scrollY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        // 0 is WheelScroller's scrollMessage value; if those message codes change, this literal
        // must change with them.
        wheelScroller.sendMessage(0);
        return true;
    }
}
