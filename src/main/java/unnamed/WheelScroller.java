/*
 * Turns touch events into scroll callbacks for a wheel. Drags are reported to the listener as
 * pixel deltas in onTouchEvent. Flings and startScroll run on an android Scroller and are driven
 * by messages posted to the handler. Lifting a finger without a fling calls onJustify and posts
 * the justify message. The isScrolling flag makes onStarted and onFinished each fire once per
 * scroll. scroller, scrollY, listener and handler are package-private and shared with
 * WheelGestureListener and the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
	private final int scrollMessage = 0;
	private final int justifyMessage = 1;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
    
    Scroller scroller;
	int scrollY;
    private float lastTouchY;
    private boolean isScrolling;
    
    WheelScrollListener listener;
    private Context context;
    
    Handler handler = new WheelScrollHandler(this);
    
    public WheelScroller(Context context, WheelScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press disabled, a finger held still and then moved still produces scroll and
        // fling events.
        gestureDetector.setIsLongpressEnabled(false);
    	scroller = new Scroller(context);
    	this.listener = listener;
    	this.context = context;
    }
    
	public void setInterpolator(Interpolator interpolator) {
		// The running scroller is stopped before it is replaced; the new one starts idle and uses
		// the given interpolator.
		scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }
    
    public void startScroll(int offset, int time) {
        scroller.forceFinished(true);
        scrollY = 0;
        // A time of 0 means the 400 ms default; for example, startScroll(120, 0) scrolls 120
        // pixels over 400 ms, starting from a reset scrollY.
        scroller.startScroll(0, 0, 0, offset, time != 0 ? time : 400);
        sendMessage(scrollMessage);
        notifyScrollStart();
    }

    public void stop() {
    	scroller.forceFinished(true);
    }
    
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	lastTouchY = event.getY();
        	// A new touch stops any running fling and drops queued scroll or justify messages, so
        	// the finger takes over the wheel.
        	scroller.forceFinished(true);
        	cancelPending();
            break;
            
        case MotionEvent.ACTION_MOVE:
        	// For example, if the last Y is 300 and the current Y is 288, onScroll gets -12.
        	// lastTouchY updates only when the truncated delta is non-zero, so moves smaller than
        	// a pixel add up until they reach a whole pixel.
        	int delta = (int) (event.getY() - lastTouchY);
            if (delta != 0) {
            	notifyScrollStart();
            	listener.onScroll(delta);
                lastTouchY = event.getY();
            }
            break;

        default: break;
    }

    // On ACTION_UP the detector returns true when onFling handled the gesture and already posted
    // the scroll message; only an unconsumed lift starts justification here.
    if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
        onScrollFinished();
        }
        
        // Always returning true keeps the following events of the gesture coming to this view.
        return true;
    }
    
    void sendMessage(int message) {
        // Removing pending messages first means at most one scroll or justify message from this
        // class is queued at a time.
        cancelPending();
    	handler.sendEmptyMessage(message);
    }

    private void cancelPending() {
        handler.removeMessages(scrollMessage);
    	handler.removeMessages(justifyMessage);
    }
 
    final void onScrollFinished() {
    	// The listener's onJustify runs before the justify message is queued, so it sees the state
    	// before the handler acts.
    	listener.onJustify();
    	sendMessage(justifyMessage);
    }
    
    private void notifyScrollStart() {
        if (!isScrolling) {
        	isScrolling = true;
        	listener.onStarted();
        }
    }
    
    /**
     * Resetting isScrolling lets the next notifyScrollStart report onStarted again.
     */
    void notifyScrollStopped() {
        if (isScrolling) {
        	listener.onFinished();
        	isScrolling = false;
        }
    }
}
