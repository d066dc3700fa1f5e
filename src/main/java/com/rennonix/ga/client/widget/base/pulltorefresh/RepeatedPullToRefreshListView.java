/*
 * A vertical LinearLayout that holds a header above a FrameLayout containing a ListView, and lets
 * the user drag the whole layout down with scrollTo on itself to reveal that header and trigger
 * refreshes. onInterceptTouchEvent decides when a downward drag at the list's top becomes a pull,
 * and onTouchEvent feeds finger positions to updateDrag, which scrolls and moves a RefreshState
 * forward. setState sends each state to an onXxx handler that updates the header, notifies the
 * PullModeListener and posts a HeaderSmoothScroller. The PullMode chosen in setMode decides which
 * header object exists, the top padding that hides it, and whether a short repeat pull is allowed
 * during a refresh. The touch methods share dragging, lastY, startY, scrollOffset and state, so
 * these fields must change together.
 */
package com.rennonix.ga.client.widget.base.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;

import java.util.List;
import java.util.Random;

import unnamed.EmptyRefreshHeader;
import unnamed.RefreshHeader;
import unnamed.ListRefreshRunnable;
import unnamed.RefreshHeaderCallback;
import unnamed.LayoutRequestRunnable;
import unnamed.PullMode;
import unnamed.PullModeListener;
import unnamed.RefreshCallback;
import unnamed.HeaderSmoothScroller;
import unnamed.RefreshState;
import com.handmark.pulltorefresh.library.internal.ViewCompat;

public class RepeatedPullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {
    static final String TAG = RepeatedPullToRefreshListView.class.getSimpleName();

    /**
     * Set when a refresh or repeat fires; updateCount compares the current time with it to decide
     * whether the repeat count keeps growing.
     */
    private long lastRefreshTime;
    /**
     * Optional outside listener; only scroll-state changes reach it, because onScroll is used for
     * the indicator.
     */
    private AbsListView.OnScrollListener scrollListener;
    private PullModeListener refreshListener;
    private FrameLayout listContainer;
    protected ListView listView;
    private IndicatorLayout indicator;
    private RefreshHeader header;
    private int touchSlop;
    /**
     * Last finger position that was handled; startY below is where the current pull began and
     * anchors the drag distance in updateDrag.
     */
    private float lastY;
    private float lastX;
    private float startY;
    private Interpolator interpolator;
    private HeaderSmoothScroller smoothScroller;
    /**
     * True once this view has claimed the gesture as a pull; cleared on up, cancel and reset.
     */
    private boolean dragging = false;
    /**
     * Set when the header took the down event, so the rest of that gesture is left to the children
     * until up or cancel.
     */
    private boolean headerTouched = false;
    private RefreshState state = RefreshState.RESET;
    private PullMode mode = PullMode.DISABLE;
    /**
     * Texts that onPullToRefresh picks from at random in PREPARED mode.
     */
    private List<String> displayList;
    /**
     * Repeat counter shown by the header; onReset and a late repeat put it back to 1.
     */
    private int count = 1;

    /**
     * Scroll position captured when a new drag starts over an already open header in REPEATED
     * mode, so the drag adds to that position instead of jumping from 0.
     */
    private int scrollOffset = 0;

    /**
     * Static entry points that let other classes reset the view or read its private header and
     * interpolator.
     */
    public static void resetView(RepeatedPullToRefreshListView ptrView) {
        ptrView.resetState();
    }

    public static RefreshHeader getHeaderOf(RepeatedPullToRefreshListView pullToRefreshView) {
        return pullToRefreshView.header;
    }

    public static Interpolator getInterpolatorOf(RepeatedPullToRefreshListView pullToRefreshView) {
        return pullToRefreshView.interpolator;
    }

    public RepeatedPullToRefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public RepeatedPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The list must exist before it is wrapped and before this view registers as its scroll
     * listener; applyMode then installs a header so header is never null afterwards.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Child views
        listView = createListView(context, attrs);
        setupListContainer(context, listView);

        listView.setOnScrollListener(this);

        // The starting mode is DISABLE, so only the placeholder EmptyRefreshHeader is created and
        // no header view is added.
        applyMode(mode);
    }

    /**
     * DISABLE keeps any header that already exists and creates the placeholder only when there is
     * none; every other mode makes sure a HeaderLayout exists and inserts its view at index 0,
     * above the list container.
     */
    private void applyMode(PullMode mode) {
        if (mode == PullMode.DISABLE) {
            if (header == null) {
                header = new EmptyRefreshHeader();
            }
        } else {
            if (!(header instanceof HeaderLayout)) {
                header = new HeaderLayout(getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // addViewSuper is required here because the overridden addView would put the
                // header into the ListView.
                addViewSuper(header.getHeaderView(), 0, lp);
            }
        }
    }

    /**
     * applyMode runs before header.setMode so the header receiving the mode is the right type;
     * resetState and updateLayout come last because both the scroll and the top padding depend on
     * the new mode.
     */
    public void setMode(PullMode mode) {
        Log.i(TAG, "set mode as " + mode);
        this.mode = mode;
        applyMode(mode);
        header.setMode(mode);

        if (mode == PullMode.DISABLE) {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // Each non-disabled mode except PREPARED gets a fixed hint text here; PREPARED gets
            // its text from displayList in onPullToRefresh.
            if (mode == PullMode.REPEATED) {
                setContent(getResources().getString(R.string.red_packet_pull_hint));
            } else if (mode == PullMode.NORMAL) {
                setContent("\n下拉帮助公会攒buff，每人只能攒一次");
            } else if (mode == PullMode.END) {
                setContent("春节抢红包活动已结束，感谢你的参与\n明年再见");
            }

            // The indicator is created the first time a non-disabled mode is set and is kept from
            // then on.
            ensureIndicator();

            indicator.setVisibility(View.VISIBLE);
        }

        resetState();
        updateLayout();
    }

    public void setDisplayList(List<String> displayList) {
        this.displayList = displayList;
    }

    /**
     * Stores the value and forwards it to the header so its display matches the field.
     */
    public void setCount(int count) {
        this.count = count;
        header.setCount(this.count);
    }

    protected boolean isRepeatedMode() {
        return mode == PullMode.REPEATED;
    }

    protected boolean isDisabled() {
        return mode == PullMode.DISABLE;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getListView().addView(child, index, params);
    }

    public final ListView getListView() {
        return listView;
    }

    /**
     * Works only once the indicator exists, that is after setMode with a non-disabled mode; a
     * listener passed earlier is dropped.
     */
    public void setOnIndicatorListener(OnClickListener onIndicatorListener) {
        if (indicator != null) {
            indicator.setOnClickListener(onIndicatorListener);
        }
    }

    public final boolean isRefreshingOrRepeated() {
        return state == RefreshState.REFRESHING || state == RefreshState.REPEATED;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (isDisabled()) {
            return false;
        }

        final int action = event.getAction();
        final boolean isActionCancelOrUp = (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP);

        if (isActionCancelOrUp) {
            dragging = false;
            headerTouched = false;
            return false;
        }

        // Once dragging is true, later events skip the switch and simply return true.
        if (action == MotionEvent.ACTION_DOWN || !dragging) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (canStartPull()) {
                        lastY = startY = event.getY();
                        lastX = event.getX();
                        dragging = false;
                        if (header.handleTouch(event)) {
                            headerTouched = true;
                            return false;
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (headerTouched) {
                        return false;
                    }

                    if (isRefreshingOrRepeated()) {
                        if (isRepeatedMode()) {
                            // The running scroll-back is stopped so that getScrollY is stable and
                            // can serve as the base offset of the new drag.
                            cancelScroller();
                            scrollOffset = getScrollY();
                            lastY = event.getY();
                            lastX = event.getX();
                            dragging = true;
                        }
                        // Returning true even when no drag starts keeps the list from scrolling
                        // while a refresh is shown; in NORMAL mode onTouchEvent then consumes the
                        // events.
                        return true;
                    }

                    if (canStartPull()) {
                        final float newY = event.getY();
                        final float newX = event.getX();
                        final float dy = newY - lastY;
                        final float dx = newX - lastX;
                        final float absDiff = Math.abs(dy);
                        // Example with touchSlop 16: dy 20 and dx 5 passes; dy 20 and dx 25 is
                        // treated as horizontal; dy 10 is still inside the slop.
                        if (absDiff <= touchSlop || absDiff <= Math.abs(dx)) {
                            break;
                        }
                        // Screen y grows downward, so dy >= 1 means the finger moved down.
                        if (dy >= 1f && isAtTop()) {
                            lastY = newY;
                            lastX = newX;
                            dragging = true;
                        }
                    }
                    break;
            }
        }

        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isDisabled()) {
            return false;
        }

        // While refreshing in normal mode, consume all touch events
        if (isRefreshingOrRepeated() && mode == PullMode.NORMAL) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = event.getY();
                    lastX = event.getX();
                    updateDrag();
                    return true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                if (canStartPull()) {
                    lastY = startY = event.getY();
                    lastX = event.getX();

                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // A pull past the header height starts REFRESHING with true as its required
                    // flag; in REPEATED mode a pull past the repeat threshold starts REPEATED.
                    if (state == RefreshState.RELEASE_TO_REFRESH) {
                        setState(RefreshState.REFRESHING, true);
                        return true;
                    }else if(mode == PullMode.REPEATED && state == RefreshState.RELEASE_TO_REPEATED) {
                        setState(RefreshState.REPEATED, true);
                        return true;
                    } else if (isRefreshingOrRepeated()) {
                        scrollBackTo(0);
                        return true;
                    }
                    setState(RefreshState.RESET);
                    return true;
                }
                break;
        }

        return false;
    }

    private void updateDrag() {
        // Half of the downward distance, as a negative scroll; moving above the start gives 0.
        // Example: startY 100, lastY 300 gives min(-200, 0) / 2 = -100, and with scrollOffset 0
        // the offset is -100.
        final int diff = Math.round(Math.min(startY - lastY, 0) / 2);
        final int headerHeight = getHeaderHeight();
        int offset = diff + scrollOffset;

        setHeaderScroll(offset);

        // A zero offset still applies the scroll above but changes no state.
        if (offset == 0) {
            return;
        }

        if (!isRefreshingOrRepeated() && state != RefreshState.RELEASE_TO_REPEATED) {
            header.onScrollChanged(offset);

            // Example with headerHeight 240: offset -100 gives PULL_TO_REFRESH and -250 gives
            // RELEASE_TO_REFRESH; pulling back to -100 from release goes back to PULL_TO_REFRESH,
            // because the first test only requires a state other than PULL_TO_REFRESH.
            if (state != RefreshState.PULL_TO_REFRESH && headerHeight >= Math.abs(offset)) {
                setState(RefreshState.PULL_TO_REFRESH);
            } else if (state == RefreshState.PULL_TO_REFRESH && headerHeight < Math.abs(offset)) {
                setState(RefreshState.RELEASE_TO_REFRESH);
            }
        }else {
            if(mode == PullMode.REPEATED) {
                header.onScrollChanged(offset);

                // A repeat is triggered by a much shorter pull than a normal refresh
                int repeatHeight = headerHeight/6;
                if (state != RefreshState.RELEASE_TO_REPEATED && repeatHeight < Math.abs(offset)) {
                    setState(RefreshState.RELEASE_TO_REPEATED);
                }
            }
        }
    }

    private boolean isAtTop() {
        return checkListAtTop();
    }

    /**
     * A list with no adapter or no items counts as at top. Otherwise the first visible position
     * must be 0 or 1 and the first child's top must not be above the list's top; with no laid-out
     * child the result is false.
     */
    private boolean checkListAtTop() {
        final Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        } else if (listView.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = listView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= listView.getTop();
            }
        }

        return false;
    }


    /**
     * Posts the ListRefreshRunnable only during a refresh or repeat; at other times it does
     * nothing.
     */
    public final void scheduleListRefresh() {
        if (isRefreshingOrRepeated()) {
            post(new ListRefreshRunnable(this));
        }
    }

    private void resetState() {
        setState(RefreshState.RESET);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        getListView().setLongClickable(longClickable);
    }

    /**
     * Does nothing if a refresh or repeat is already running, so a second call cannot restart the
     * refresh.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshingOrRepeated()) {
            setState(RefreshState.REFRESHING, doScroll);
        }
    }

    /**
     * The field is assigned before dispatch so the handlers and the methods they call already see
     * the new state. REFRESHING needs at least one boolean argument, read as params[0]; the other
     * states ignore params.
     */
    final void setState(RefreshState state, boolean... params) {
        this.state = state;
        switch (this.state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;

            case REFRESHING:
                onRefreshing(params[0]);
                break;
            case PULL_TO_REPEATED:
                onPullToRepeated();
                break;
            case RELEASE_TO_REPEATED:
                onReleaseToRepeated();
                break;
            case REPEATED:
                onRepeated();
                break;
        }
    }

    protected void onPullToRefresh() {
        header.onPullStart();
        // In PREPARED mode, each entry into PULL_TO_REFRESH shows a random entry from displayList;
        // an empty entry leaves the previous text in place.
        if (mode == PullMode.PREPARED && !ListUtils.isEmpty(displayList)) {
            int size = displayList.size();
            int index = new Random().nextInt(size);
            String content = displayList.get(index);
            if (!TextUtils.isEmpty(content)) {
                setContent(content);
            }
        }
    }

    protected void onReleaseToRefresh() {
        header.onRefreshStart();
    }

    /**
     * Clears the drag and the repeat base, puts the count back to 1, updates the indicator, then
     * animates to scroll 0 with a RefreshHeaderCallback as the finish callback.
     */
    protected void onReset() {
        dragging = false;
        scrollOffset = 0;
        setCount(1);
        updateIndicator();

        smoothScrollTo(0, new RefreshHeaderCallback(this));
    }

    /**
     * Records the time used by updateCount, notifies the listener, then animates to minus the
     * content height over 200 ms after a 10 ms delay, which keeps the header's content part in
     * view.
     */
    protected void onRefreshing(boolean fromTouch) {
        header.onRelease();

        lastRefreshTime = System.currentTimeMillis();

        notifyRefresh();

        animateScrollTo(-getContentHeight(), getAnimDuration(), 10, null);
    }

    protected void onPullToRepeated() {
        header.onPullStart();
    }

    protected void onReleaseToRepeated() {
        // Entering RELEASE_TO_REPEATED counts one more repeat if it comes soon enough after the
        // last one.
        updateCount(true);
    }

    public void updateCount(boolean needAddCount) {
        // The window is 1500 ms from the last refresh or repeat. Example: a repeat 1000 ms after a
        // refresh raises the count from 1 to 2, and one after 2000 ms sets it back to 1. Because
        // onRepeated renews lastRefreshTime, quick successive repeats keep counting up.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime > 1500) {
            setCount(1);
        } else {
            if (needAddCount) {
                count += 1;
                header.setCount(count);
            }
        }
    }

    protected void onRepeated() {
        // The state stays REPEATED afterwards, so later moves are intercepted again and can start
        // the next repeat.
        scrollOffset = 0;

        lastRefreshTime = System.currentTimeMillis();
        notifyRefresh();

        // Jumps the list to its first item, then animates back to 0 over a fixed 500 ms instead of
        // getAnimDuration.
        listView.setSelection(0);

        animateScrollTo(0, 500, 0, null);
    }

    public void setContent(String content) {
        // These setters pass their values to the current header unchanged, so a call made before
        // setMode goes to the placeholder header.
        header.setContentText(content);
    }

    public void setCountDownTime(int fromRealHour, int fromRealMinute, int toRealHour, int toRealMinute) {
        header.setCountDownTime(fromRealHour, fromRealMinute, toRealHour, toRealMinute);
    }

    public void setLotteryTime(long lotteryTime) {
        header.setLotteryTime(lotteryTime);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Super.XXX methods
    // //////////////////////////////////////////////////////////////////////////

    protected final void addViewSuper(View child, ViewGroup.LayoutParams params) {
        // Both overloads skip the overridden addView so that views can be added to this layout
        // itself rather than to the list.
        super.addView(child, -1, params);
    }

    protected final void addViewSuper(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    protected final int getHeaderHeight() {
        return header.getHeaderHeight();
    }

    protected final int getContentHeight() {
        return header.getContentHeight();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Animation methods
    // //////////////////////////////////////////////////////////////////////////

    protected int getAnimDuration() {
        // Used by scroll-back, reset and refreshing animations; the repeat animation uses its own
        // 500 ms.
        return 200;
    }

    // //////////////////////////////////////////////////////////////////////////
    // State Saving
    // //////////////////////////////////////////////////////////////////////////

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // Reads the Bundle written by onSaveInstanceState; any other Parcelable goes straight to
        // the superclass. Only a saved REFRESHING state is applied again, and the mode is set
        // after it.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("ptr_super"));

            RefreshState refreshState = RefreshState.fromValue(bundle.getInt("ptr_state", 0));
            if (refreshState == RefreshState.REFRESHING) {
                setState(refreshState, true);
            }

            setMode(PullMode.fromValue(bundle.getInt("ptr_mode", 0)));

            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        // State and mode are stored as ints through getValue and read back with fromValue under
        // the same keys.
        Bundle bundle = new Bundle();
        bundle.putInt("ptr_state", state.getValue());
        bundle.putInt("ptr_mode", mode.getValue());
        bundle.putParcelable("ptr_super", super.onSaveInstanceState());

        return bundle;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Header height and padding depend on the view's height, so they are recomputed here. The
        // list container gets the full view height so the list fills the view while the header
        // sits in the negative top padding; a LayoutRequestRunnable is posted to run after the
        // current pass.
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
        setContainerHeight(h);
        post(new LayoutRequestRunnable(this));
    }

    protected final void updateLayout() {
        // The header height is 1.2 times half the view height. Example: a height of 1000 gives a
        // half of 500 and a header of 600, so the top padding becomes -600 and hides the header
        // above the visible area. DISABLE keeps the current top padding.
        int headerHeight = (int) (getHalfHeight() * 1.2f);
        header.setHeight(headerHeight);

        int newLeft = getPaddingLeft();
        int newTop = mode == PullMode.DISABLE ? getPaddingTop() : -headerHeight;
        int newRight = getPaddingRight();
        int newBottom = getPaddingBottom();

        // In REPEATED mode, header.getRepeatCount() is added to the top padding and also used as
        // the list's bottom margin.
        if (mode == PullMode.REPEATED) {
            int heightOfRepeatedView = header.getRepeatCount();
            newTop += heightOfRepeatedView;

            MarginLayoutParams layoutParams = (MarginLayoutParams) listView.getLayoutParams();
            layoutParams.bottomMargin = heightOfRepeatedView;
        } else {
            MarginLayoutParams layoutParams = (MarginLayoutParams) listView.getLayoutParams();
            layoutParams.bottomMargin = 0;
        }

        setPadding(newLeft, newTop, newRight, newBottom);
    }

    protected final void setContainerHeight(int height) {
        // Requests a layout only when the height actually changes, so repeated size callbacks do
        // not keep relayouting the container.
        LayoutParams lp = (LayoutParams) listContainer.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            listContainer.requestLayout();
        }
    }

    public final void setHeaderScroll(int y) {
        // The scroll is clamped to plus or minus half the view height; for a height of 1000, -700
        // becomes -500. The list container uses a hardware layer while scrolled away from 0 and
        // drops it at 0.
        final int maxY = getHalfHeight();
        y = Math.min(maxY, Math.max(-maxY, y));

        ViewCompat.setLayerType(listContainer, y != 0 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE);

        scrollTo(0, y);

    }

    protected final void scrollBackTo(int y) {
        animateScrollTo(y, getAnimDuration());
    }

    protected final void smoothScrollTo(int newScrollValue, RefreshCallback callback) {
        // Runs without delay and passes the callback to the scroller.
        animateScrollTo(newScrollValue, getAnimDuration(), 0, callback);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only state changes are forwarded; onScroll below is kept for the indicator.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every list scroll checks the indicator again; the outside listener's onScroll is not
        // called.
        updateIndicator();
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    private void setupListContainer(Context context, ListView listView) {
        // The list fills the container, and the container is added to this layout; applyMode later
        // puts the header at index 0, above it.
        listContainer = new FrameLayout(context);
        listContainer.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addViewSuper(listContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void ensureIndicator() {
        // The indicator sits at the top right of the list container, with the right margin taken
        // from a dimension resource.
        if (indicator == null) {
            indicator = new IndicatorLayout(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.repeated_ptr_indicator_margin_right);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            listContainer.addView(indicator, lp);
        }
    }

    private void updateIndicator() {
        // Shows the indicator only while the list is at top, hides it otherwise and makes it GONE
        // in DISABLE; the isShowing checks avoid repeating show or hide calls.
        if (indicator != null) {
            if (mode == PullMode.DISABLE) {
                indicator.setVisibility(View.GONE);
            } else {
                if (isAtTop()) {
                    if (!indicator.isShowing()) {
                        indicator.show();
                    }
                } else {
                    if (indicator.isShowing()) {
                        indicator.hide();
                    }
                }
            }
        }
    }

    public void setOnRefreshListener(PullModeListener listener) {
        Log.i(TAG, "setOnRefreshListener " + listener);
        this.refreshListener = listener;
    }

    private void notifyRefresh() {
        // Passes the list and the current mode to the listener; without a listener only a log line
        // is written.
        if (this.refreshListener != null) {
            this.refreshListener.onModeChanged(getListView(), this.mode);
        } else {
            Log.i(TAG, "onRefreshListener is null");
        }

    }

    /**
     * Creates the internal ListView. Subclasses may override this to supply their own.
     *
     * @param context       - Context View is inflating
     * @param savedInstance - attributes of this view
     * @return ListView created
     */
    public ListView createListView(Context context, AttributeSet savedInstance) {
        // An override must return a non-null list, because init registers the scroll listener on
        // it and adds it to the container right away.
        ListView lv = new InternalListView(context, savedInstance);
        lv.setId(android.R.id.list);
        return lv;
    }

    private boolean canStartPull() {
        // A pull may begin only when the list is at its top.
        return isAtTop();
    }

    private int getHalfHeight() {
        // Rounded half of the current height; it is 0 before the first layout, and then
        // setHeaderScroll clamps every scroll to 0. Example: height 1001 gives 500.5, rounded to
        // 501.
        return Math.round(getHeight() / 2f);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Animation --
    // //////////////////////////////////////////////////////////////////////////

    private void animateScrollTo(int newScrollValue, long duration) {
        animateScrollTo(newScrollValue, duration, 0, null);
    }

    private void cancelScroller() {
        // No-op when no scroll animation has been created yet.
        if (smoothScroller != null) {
            smoothScroller.cancel();
        }
    }

    /**
     * ListView hosted inside this view.
     */
    public class InternalListView extends ListView {
        /**
         * An inner, non-static class, so each instance keeps a reference to its enclosing view.
         */
        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }

    private void animateScrollTo(int newScrollValue, long duration, long delayMillis, RefreshCallback listener) {
        // Cancels any running scroller so only one animation moves the view. Nothing is posted
        // when already at the target, and then the callback is never run. The interpolator is
        // created once and reused, and a zero delay posts the scroller at once.
        cancelScroller();

        int oldScrollValue = getScrollY();

        if (oldScrollValue != newScrollValue) {
            if (interpolator == null) {
                interpolator = new DecelerateInterpolator();
            }

            smoothScroller = new HeaderSmoothScroller(this, oldScrollValue, newScrollValue, duration, listener);

            if (delayMillis > 0) {
                postDelayed(smoothScroller, delayMillis);
            } else {
                post(smoothScroller);
            }
        }
    }

    /**
     * If setEmptyView is used, this will take care of adding the view to the
     * list's container.
     */
    public final void setEmptyView(View emptyView) {
        if (null != emptyView) {
            // Making the empty view clickable lets it consume taps instead of passing them to
            // views beneath it.
            emptyView.setClickable(true);

            ViewParent newEmptyViewParent = emptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(emptyView);
            }

            // The empty view is detached from any former parent before being added to the list's
            // container. Null clears the list's empty view.
            FrameLayout.LayoutParams lp = toFrameLayoutParams(emptyView.getLayoutParams());
            if (null != lp) {
                listContainer.addView(emptyView, lp);
            } else {
                listContainer.addView(emptyView);
            }
        }

        listView.setEmptyView(emptyView);
    }

    private FrameLayout.LayoutParams toFrameLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Copies only width and height from the given params; gravity comes from LinearLayout
        // params when present, otherwise it is CENTER. Null params give null, so the container's
        // default params are used.
        FrameLayout.LayoutParams flp = null;
        if (null != layoutParams) {
            flp = new FrameLayout.LayoutParams(layoutParams);
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                flp.gravity = ((LinearLayout.LayoutParams) layoutParams).gravity;
            } else {
                flp.gravity = Gravity.CENTER;
            }
        }

        return flp;
    }

}
