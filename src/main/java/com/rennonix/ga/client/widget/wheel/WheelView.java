/*
 * Shows the adapter's item views as a vertical wheel that the user drags, flings or taps to pick
 * an item. onMeasure first builds rows for the visible items around currentItem and sizes the
 * wheel from them. Each onDraw rebuilds the rows for the range now on screen, then draws them
 * shifted by currentItem, firstItem and scrollingOffset, followed by the centre band and the
 * shadows. Touches go to the WheelScroller, which calls back into ScrollingListener; doScroll adds
 * each step to scrollingOffset and moves currentItem once the offset passes half an item.
 * setCurrentItem with animation goes through the same scroller path.
 */
package com.rennonix.ga.client.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.BaseWheelTextAdapter;
import unnamed.OnWheelItemSelectedListener;
import unnamed.OnWheelScrollingListener;
import unnamed.OnWheelValueChangedListener;
import unnamed.WheelItemFilter;
import unnamed.WheelRecycler;
import unnamed.WheelScrollListener;
import unnamed.WheelScroller;

/**
 * Vertical picker wheel (android-wheel). The item views of the adapter are kept in a vertical
 * LinearLayout that is drawn shifted so the current item sits in the middle; dragging and flinging
 * move it, and when a scroll ends the wheel snaps to the nearest item. Tapping another visible row
 * tells the item-selected listeners about that row.
 */
public class WheelView extends View {
    /** Top and bottom shadow colours. */
    private static final int[] SHADOWS_COLORS = new int[] {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    /** Part of an item height left out of the wheel height, in percent. */
    private static final int ITEM_OFFSET_PERCENT = 10;
    /** Left and right padding of the items. */
    private static final int PADDING = 10;
    /**
     * Also sets how many rows buildViewForMeasuring makes: with 5, two above and two below the
     * current item.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached from the first row's measured or laid-out height; 0 until rows exist, and kept after
     * that.
     */
    private int itemHeight = 0;
    private boolean cyclic = false;

    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private Paint centerPaint;

    private WheelScroller scroller;
    /**
     * True from the scroller's onStarted to its onFinished; onTouchEvent reads it on ACTION_UP to
     * tell a tap from the end of a drag.
     */
    private boolean scrollingPerformed;
    /**
     * Pixel shift of the rows from the position where currentItem is centred; drawItems adds it to
     * the translation and getItemsRange widens the built range for it.
     */
    private int scrollingOffset;

    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first child of itemsLayout. On a cyclic wheel it is not wrapped, so it
     * can be negative or past the last item.
     */
    private int firstItem;
    private BaseWheelTextAdapter viewAdapter;
    private WheelRecycler recycler = new WheelRecycler(this);

    private List<OnWheelValueChangedListener> changingListeners = new LinkedList<OnWheelValueChangedListener>();
    private List<OnWheelScrollingListener> scrollingListeners = new LinkedList<OnWheelScrollingListener>();
    private List<OnWheelItemSelectedListener> itemSelectedListeners = new LinkedList<OnWheelItemSelectedListener>();

    public WheelView(Context context) {
        super(context);
        // Scroll reports from the scroller come back through ScrollingListener, which drives
        // doScroll.
        scroller = new WheelScroller(context, new ScrollingListener());
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new ScrollingListener());
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public BaseWheelTextAdapter getAdapter() {
        return viewAdapter;
    }

    /**
     * Replaces the adapter and rebuilds every row, so a changed item list shows after this call.
     */
    public void setViewAdapter(BaseWheelTextAdapter adapter) {
        viewAdapter = adapter;
        // Rows are dropped here and made again from the new adapter on the next onDraw.
        invalidateWheel();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void addChangingListener(OnWheelValueChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollingListener listener) {
        scrollingListeners.add(listener);
    }

    public void addItemSelectedListener(OnWheelItemSelectedListener listener) {
        itemSelectedListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items is ignored on a non-cyclic wheel and wrapped on a cyclic one.
     * Animated, the wheel scrolls there and the changing listeners are told item by item.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemCount();
        if (index < 0 || index >= itemCount) {
            if (!cyclic) {
                return;
            }
            // Wrapping example with 5 items: -7 becomes -2 and then 3, and 12 % 5 gives 2.
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        if (index != currentItem) {
            if (animated) {
                int itemsToScroll = index - currentItem;
                if (cyclic) {
                    // the shorter way round
                    int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                // The distance is in pixels, minus the offset already scrolled. currentItem
                // changes step by step as doScroll passes items, not here.
                scroller.startScroll(itemsToScroll * getItemHeight() - scrollingOffset, 0);
            } else {
                // doScroll also comes here and saves scrollingOffset before the call, because this
                // line resets it.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                for (OnWheelValueChangedListener listener : changingListeners) {
                    listener.onValueChanged(this, old, currentItem);
                }
                invalidate();
            }
        }
    }

    private void invalidateWheel() {
        // Nothing is rebuilt here; the next onDraw sees the changed range and fills the emptied
        // layout again.
        recycler.clearCaches();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        invalidate();
    }

    private void initResourcesIfNecessary() {
        if (centerPaint == null) {
            centerPaint = new Paint();
            centerPaint.setColor(0x22000000);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        }
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
    }

    /**
     * Also updates itemHeight as a side effect. Example: rows 40 px tall with 5 visible give 200 -
     * 40*10/50 = 192, so a fifth of an item is left out.
     */
    private int getDesiredHeight(LinearLayout layout) {
        if (layout != null && layout.getChildAt(0) != null) {
            itemHeight = layout.getChildAt(0).getMeasuredHeight();
        }
        int desired = itemHeight * visibleItems - itemHeight * ITEM_OFFSET_PERCENT / 50;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    /**
     * The fallback of height / visibleItems is not cached, so it is used only until a row has a
     * height (250 / 5 = 50).
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    /**
     * Needs itemsLayout to exist already; onMeasure and updateView make sure it does. The first
     * measure finds the rows' natural width. The second forces every row to the final width minus
     * the side padding. Example: natural width 100 under AT_MOST 90 gives 120 after padding, then
     * 90; the rows are measured at 70.
     */
    private int calculateLayoutWidth(int widthSize, int mode) {
        initResourcesIfNecessary();
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = itemsLayout.getMeasuredWidth();
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width += 2 * PADDING;
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - 2 * PADDING, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The rows must exist before the width and height can be taken from them.
        buildViewForMeasuring();
        int width = calculateLayoutWidth(widthSize, widthMode);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(r - l, b - t);
    }

    private void layoutItems(int width, int height) {
        // The rows are laid out inside the side padding; drawItems shifts the canvas right by
        // PADDING to match.
        itemsLayout.layout(0, 0, width - 2 * PADDING, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter != null && viewAdapter.getItemCount() > 0) {
            // The rows are rebuilt for the current range before drawing, so a scroll since the
            // last frame shows the right items.
            updateView();
            drawItems(canvas);
            drawCenterRect(canvas);
        }
        drawShadows(canvas);
    }

    private void drawShadows(Canvas canvas) {
        initResourcesIfNecessary();
        int height = (int) (1.5 * getItemHeight());
        topShadow.setBounds(0, 0, getWidth(), height);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        // Example with 40 px rows, a 200 px wheel, currentItem 7 and firstItem 4: top = 3*40 +
        // (40-200)/2 = 40. The current row, 120 px down the layout, then lands at 80..120,
        // centred.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(PADDING, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void drawCenterRect(Canvas canvas) {
        int center = getHeight() / 2;
        // Integer halving comes first: a 40 px row gives 20 * 1.2 = 24, so the band is 48 px tall,
        // about 1.2 items.
        int offset = (int) (getItemHeight() / 2 * 1.2);
        canvas.drawRect(0, center - offset, getWidth(), center + offset, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Touches are consumed even when disabled or without an adapter, so they do not pass
            // through to views below.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Once the finger drags, parents such as scrolling containers stop taking the
                    // gesture from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap, not a drag: the row under the finger is reported.
                if (!scrollingPerformed) {
                    // The distance from the centre is pushed half an item away from zero before
                    // dividing, so it rounds to the nearest row. With a 200 px wheel and 40 px
                    // rows, y=150 gives (50+20)/40 = 1, the row below; y=115 gives 35/40 = 0, the
                    // centre row, which is not reported.
                    int distance = (int) event.getY() - getHeight() / 2;
                    if (distance > 0) {
                        distance += getItemHeight() / 2;
                    } else {
                        distance -= getItemHeight() / 2;
                    }
                    int items = distance / getItemHeight();
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        for (OnWheelItemSelectedListener listener : itemSelectedListeners) {
                            listener.onItemSelected(this, currentItem + items);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event, taps included, still reaches the scroller, so a tap can also start or stop
        // scrolling.
        return scroller.onTouchEvent(event);
    }

    /**
     * Example with 40 px rows, currentItem 5, 10 items, non-cyclic, offset 0. A delta of 55 gives
     * count 1, pos 4 and a remainder of 15, which is at most half an item, so pos stays 4 and the
     * offset becomes 55-40 = 15. A delta of 65 leaves a remainder of 25, so pos becomes 3, count
     * 2, and the offset becomes -15: the item nearer the centre wins.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemCount();
        int fixPos = scrollingOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (cyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // the wheel stops at its first and last item
            if (pos < 0) {
                // At the ends the item stays clamped and the extra distance remains in
                // scrollingOffset as overscroll; ScrollingListener.onScroll limits it to one wheel
                // height.
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // setCurrentItem zeroes scrollingOffset, so the offset is saved here and reduced by the
        // items moved afterwards.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        if (scrollingOffset > getHeight()) {
            // Example with a 200 px wheel: an offset of 450 becomes 50 + 200 = 250, while 250
            // stays as it is.
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Grows the range by one item above and one below until it covers the wheel. With 40 px rows
     * and a 200 px wheel this gives count 5 starting two above currentItem. An offset of 15 adds
     * one row on top (count 6); an offset of 95 also moves first up two more and adds them (count
     * 8).
     */
    private WheelItemFilter getItemsRange() {
        if (getItemHeight() == 0) {
            return null;
        }
        int first = currentItem;
        int count = 1;
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;
            // whole items scrolled past are covered too
            int emptyItems = scrollingOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new WheelItemFilter(first, count);
    }

    /**
     * Returns whether the set of rows changed, so that updateView measures and lays them out
     * again. Rows before the old first are added at the top one by one and stop at the first index
     * the adapter cannot supply. The rest are appended up to the range's count.
     */
    private boolean rebuildItems() {
        boolean updated;
        WheelItemFilter range = getItemsRange();
        if (range == null) {
            return false;
        }
        if (itemsLayout != null) {
            int first = recycler.recycleItems(itemsLayout, firstItem, range);
            updated = firstItem != first;
            firstItem = first;
        } else {
            createItemsLayout();
            updated = true;
        }
        if (!updated) {
            updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
        }
        if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
            for (int i = firstItem - 1; i >= range.getFirst(); i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            // When the old rows do not reach the new range, building starts at the range's first
            // index.
            firstItem = range.getFirst();
        }
        int first = firstItem;
        for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
            // Indices before the first item of a non-cyclic wheel give no view. While nothing has
            // been added, first moves past them: for a range -2..2 it ends at 0.
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;
        return updated;
    }

    private void updateView() {
        if (rebuildItems()) {
            calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            layoutItems(getWidth(), getHeight());
        }
    }

    private void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void buildViewForMeasuring() {
        if (itemsLayout != null) {
            // Existing rows are recycled against an empty range before the measuring rows are
            // added.
            recycler.recycleItems(itemsLayout, firstItem, new WheelItemFilter());
        } else {
            createItemsLayout();
        }
        int addItems = visibleItems / 2;
        // Goes downward and inserts each row at the top, so the rows end in order and firstItem is
        // the lowest index actually added.
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            if (first) {
                // With first set, the row goes to the top; callers then lower firstItem to match.
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemCount() > 0
                && (cyclic || index >= 0 && index < viewAdapter.getItemCount());
    }

    /**
     * Rows above the first and below the last item of a non-cyclic wheel stay empty.
     */
    private View getItemView(int index) {
        if (!isValidItemIndex(index)) {
            return null;
        }
        int count = viewAdapter.getItemCount();
        // Wraps cyclic indices: -1 with 10 items gives 9.
        while (index < 0) {
            index += count;
        }
        index %= count;
        return viewAdapter.getItem(index, recycler.obtainItemView(), itemsLayout);
    }

    /**
     * Turns the scroller's reports into wheel movement and scrolling-listener calls.
     */
    private class ScrollingListener implements WheelScrollListener {
        @Override
        public void onStarted() {
            scrollingPerformed = true;
            for (OnWheelScrollingListener listener : scrollingListeners) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        @Override
        public void onScroll(int distance) {
            doScroll(distance);
            int height = getHeight();
            // Limits the offset to one wheel height each way and stops the scroller there, which
            // bounds overscroll at the ends of a non-cyclic wheel.
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stop();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stop();
            }
        }

        @Override
        public void onJustify() {
            // Scrolls the remaining partial offset back so an item ends centred; 1 px or less is
            // left as it is.
            if (Math.abs(scrollingOffset) > 1) {
                scroller.startScroll(scrollingOffset, 0);
            }
        }

        @Override
        public void onFinished() {
            if (scrollingPerformed) {
                for (OnWheelScrollingListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
                scrollingPerformed = false;
            }
            // The offset is zeroed even when no scrolling was reported, so the next draw centres
            // currentItem exactly.
            scrollingOffset = 0;
            invalidate();
        }
    }
}
