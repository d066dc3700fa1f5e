/*
 * Hides a header, the first child, above the top edge by keeping scrollY at the header height, and
 * lets the user drag it into view when the list is at its top. Children are stacked top to bottom
 * in onLayout, and the first layout with a non-zero header height scrolls it out of sight. Each
 * touch goes to a GestureDetector: onScroll moves the content by half the finger distance, never
 * past the header height, and a consumed event is sent to the children as a cancel. On release
 * with the header partly shown, the Scroller animates either back to hidden (showAll) or fully
 * open. A full opening blocks touches and, once the animation ends, posts a delayed message to the
 * handler until setLoadDataEnd hides the header and lets touches through again. onSizeChanged
 * separately stores a large height change in preferences.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.rennonix.ga.base.util.ResourceHelper;

import unnamed.AccountService;
import unnamed.KeyboardHeightKeys;
import unnamed.ManagerProxy;
import unnamed.PullDownHandler;
import unnamed.Refreshable2;

public class PullDownView extends FrameLayout implements GestureDetector.OnGestureListener {

    private int currentState;
    private int initialState = 1;
    private Scroller scroller;
    /**
     * Delay in milliseconds between the end of the opening animation and the message sent to the
     * handler.
     */
    private static int scrollBackDelay = 400;
    private boolean atTop = false;
    private GestureDetector gestureDetector;
    private float lastTouchY = -100.0f;
    private boolean touching = false;
    private boolean scrollingDown = false;
    private boolean scrollBackPending = false;
    /**
     * While false, dispatchTouchEvent consumes every event and the list gets no touches; cleared
     * when a full opening starts, set again by setLoadDataEnd.
     */
    private boolean interactive = true;
    /**
     * Makes the initial hiding scroll happen only once, on the first layout where the header has a
     * height.
     */
    private boolean initialScrollDone = false;
    private int headerHeight;
    private ListView listView;
    private View headerView;
    private boolean showAll = false;

    private Handler handler = new PullDownHandler(this);

    private Refreshable2 loadDataListener;

    public static Refreshable2 getLoadDataListener(PullDownView view) {
        return view.loadDataListener;
    }

    /**
     * The other two constructors delegate here, so the scroller and gesture detector exist
     * whichever one is used.
     */
    public PullDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new AccelerateInterpolator());
        currentState = initialState;
        gestureDetector = new GestureDetector(this);
    }

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setShowAll(boolean allShow) {
        this.showAll = allShow;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked vertically at their measured size, and GONE children take no space;
        // the first child is treated as the header.
        int count = this.getChildCount();
        int top = 0;
        for (int i = 0; i < count; i++) {
            View v = this.getChildAt(i);
            int height = v.getMeasuredHeight();
            if (v.getVisibility() != View.GONE) {
                v.layout(0, top, v.getMeasuredWidth(), top + height);
                top += height;
            }
        }
        headerHeight = this.getChildAt(0).getHeight();
        headerView = this.getChildAt(0);
        if (!initialScrollDone && headerHeight != 0) {
            initialScrollDone = true;
            // Scrolling down by the header height moves the header just above the visible area.
            scrollTo(0, headerHeight);
        }
    }

    public void setOnLoadDataListener(Refreshable2 listener) {
        loadDataListener = listener;
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each frame applies the scroller position and
        // asks for another frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            if (scrollBackPending) {
                scrollBackPending = false;
                // The flag is cleared first so the message is sent once per opening, not on every
                // later computeScroll.
                handler.sendEmptyMessageDelayed(0, scrollBackDelay);
            }
        }
    }

    public void setLoadDataEnd() {
        // Jumps straight back to the hidden position without animation.
        scrollTo(0, headerHeight);
        interactive = true;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (!interactive) {
            result = true;
        } else {
            View childView = listView.getChildAt(listView.getFirstVisiblePosition());
            if (childView != null && childView.getTop() == 0) {
                atTop = true;
            } else {
                atTop = false;
            }

            if (showAll) {
                headerView.setVisibility(INVISIBLE);
            } else {
                headerView.setVisibility(VISIBLE);
            }

            // The detector returns true when onScroll moved the content; the event is then passed
            // on as ACTION_CANCEL so the children drop their own scroll or press state.
            if (gestureDetector.onTouchEvent(ev)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                result = true;
            } else {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // getScrollY below headerHeight means part of the header is showing.
                    if (atTop && (getScrollY() - headerHeight) < 0) {
                        if (showAll) {
                            // Animates back to hidden over 200 ms: from scrollY 40 with a header
                            // of 100 the change is +60.
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY() + headerHeight, 200);
                        } else {
                            // Animates to scrollY 0 so the whole header shows: from 40 the change
                            // is -40.
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 200);
                            scrollBackPending = true;
                            interactive = false;
                        }

                        postInvalidate();
                    }
                    touching = false;
                    scrollingDown = false;
                }
                result = super.dispatchTouchEvent(ev);
            }
        }
        return result;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        lastTouchY = e.getY();
        touching = true;
        // Returning false lets the down event reach the children normally.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = true;
        // GestureDetector gives distanceY as previous minus current finger position, so a positive
        // value means the finger moved up.
        if (distanceY > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }

        if (touching) {
            if (touching && scrollingDown && (getScrollY() - headerHeight) < 0 && atTop) {
                // Half the finger distance is applied, and a move that truncates to 0 becomes 1.
                // For distanceY 15 the delta is 7; at scrollY 95 with header 100, 95 + 7 exceeds
                // 100, so only 5 is scrolled.
                int delta = (int) (distanceY * 0.5);
                if (delta == 0) delta = 1;
                scrollBy(0, (getScrollY() + delta) > headerHeight ? (headerHeight - getScrollY()) : delta);
            } else if (touching && !scrollingDown && atTop) {
                int delta = (int) (distanceY * 0.5);
                if (delta == 0) delta = 1;
                scrollBy(0, (getScrollY() + delta) > headerHeight ? (headerHeight - getScrollY()) : delta);
            } else {
                // Not consumed, so dispatchTouchEvent passes the event to the children unchanged.
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            // The flag is read from a preference file whose name contains the current account uid.
            boolean isInFloatWindoMode = ResourceHelper.getPreferencesProxy(
                String.format("float_window_setting_%d",
                    ManagerProxy.getManager(AccountService.class).getMyUid()))
                .getBoolean("is_in_float_window_mode");
            if (oldh != 0 && h != 0) {
                int delta = Math.abs(h - oldh);
                // A height change of over 200 px between two non-zero sizes, while the flag is
                // set, is stored as a height under the key KeyboardHeightKeys builds.
                if (delta > 200 && isInFloatWindoMode) {
                    ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(
                        KeyboardHeightKeys.getKeyboardHeightKey("type_landscape_half"),
                        delta);
                }
            }
        }
    }
}
