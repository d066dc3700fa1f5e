package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the scroller of a WheelScroller. Message 0 drives a scroll or fling and is followed by
 * justification; message 1 drives the justifying scroll and ends the scroll when done.
 */
class WheelScrollHandler extends Handler {
    final WheelScroller wheelScroller;

    WheelScrollHandler(WheelScroller wheelScroller) {
        this.wheelScroller = wheelScroller;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelScroller.scroller.computeScrollOffset();
        int currY = wheelScroller.scroller.getCurrY();
        // Distances are reported as the change since the last step, with the sign of a finger move.
        int delta = wheelScroller.scrollY - currY;
        wheelScroller.scrollY = currY;
        if (delta != 0) {
            wheelScroller.listener.onScroll(delta);
        }
        // The scroller may stop a pixel short of its target, so that last pixel is not waited for.
        if (Math.abs(currY - wheelScroller.scroller.getFinalY()) < 1) {
            wheelScroller.scroller.forceFinished(true);
        }
        if (!wheelScroller.scroller.isFinished()) {
            wheelScroller.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelScroller.onScrollFinished();
        } else {
            wheelScroller.notifyScrollStopped();
        }
    }
}
