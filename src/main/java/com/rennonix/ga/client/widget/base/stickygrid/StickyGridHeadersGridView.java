package com.rennonix.ga.client.widget.base.stickygrid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridDataObserver;
import unnamed.GridHeaderContainer;
import unnamed.LongPressChecker;
import unnamed.PostAction;
import unnamed.PressResetRunnable;
import unnamed.PressRunnable;
import unnamed.SectionPosition;
import unnamed.SectionedListAdapter;

/**
 * Grid whose items are grouped under section headers that span the full width (StickyGridHeaders),
 * with full-width views above all sections added through addHeaderView. The header of the section
 * at the top stays pinned there while its items scroll under it, and is pushed up by the next
 * header. The pinned header is only drawn, so touches on it are handled here: a tap performs its
 * click and a long press its long click.
 */
public class StickyGridHeadersGridView extends GridView {
    /** motionHeaderPosition when no header is under the touch. */
    private static final int NO_MATCHED_HEADER = -1;
    /** motionHeaderPosition when the pinned header is under the touch. */
    private static final int MATCHED_STICKIED_HEADER = -2;

    private static final int TOUCH_MODE_REST = -1;
    private static final int TOUCH_MODE_DOWN = 0;
    private static final int TOUCH_MODE_TAP = 1;

    public int motionHeaderPosition = NO_MATCHED_HEADER;
    public int touchMode = TOUCH_MODE_REST;
    public boolean dataChanged;
    public boolean touchBlocked;
    public LongPressChecker pendingLongPress;

    private StickyGridHeadersBaseAdapterWrapper wrapper;
    private List<View> fixedViews = new ArrayList<View>();
    private boolean areHeadersSticky = true;
    private boolean stickyHeaderTranscluent;

    private View stickiedHeader;
    private int stickiedSection = -1;
    private int stickiedTop;
    private boolean stickiedShown;
    private View touchedHeader;

    private PressRunnable pendingTap;
    private PostAction performHeaderClick;
    private Runnable touchModeReset;
    private float motionY;
    private int touchSlop;

    public static long getHeaderIdAt(StickyGridHeadersGridView gridView, int headerPosition) {
        if (headerPosition == MATCHED_STICKIED_HEADER) {
            return gridView.stickiedSection;
        }
        return gridView.wrapper.translatePosition(gridView.getFirstVisiblePosition() + headerPosition).section;
    }

    public static void setTouchedHeader(StickyGridHeadersGridView gridView, View header) {
        gridView.touchedHeader = header;
    }

    /**
     * The pinned header is made again from the new data on the next draw.
     */
    public static void onAdapterDataChanged(StickyGridHeadersGridView gridView) {
        gridView.dataChanged = true;
        gridView.stickiedHeader = null;
        gridView.stickiedSection = -1;
    }

    public static int getAttachCount(StickyGridHeadersGridView gridView) {
        return gridView.getWindowAttachCount();
    }

    public StickyGridHeadersGridView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds a full-width row above the sections. Must be called before setAdapter.
     */
    public void addHeaderView(View view, Object data, boolean isSelectable) {
        GridHeaderContainer container = new GridHeaderContainer(this, getContext());
        container.addView(view);
        fixedViews.add(container);
    }

    /**
     * Like addHeaderView, with padding and a background colour on the row holding the view.
     */
    public void addHeaderViewWithPadding(View view, Object data, boolean isSelectable, int left, int top, int right, int bottom, int backgroundColor) {
        addHeaderView(view, data, isSelectable);
        View container = fixedViews.get(fixedViews.size() - 1);
        container.setPadding(left, top, right, bottom);
        container.setBackgroundColor(backgroundColor);
    }

    public void setAreHeadersSticky(boolean sticky) {
        areHeadersSticky = sticky;
        invalidate();
    }

    /**
     * With a translucent pinned header the items stay visible under it; otherwise they are cut off
     * at its bottom edge.
     */
    public void setStickyHeaderIsTranscluent(boolean transcluent) {
        stickyHeaderTranscluent = transcluent;
        invalidate();
    }

    /**
     * The listener hears taps on the adapter's items by their position in the adapter; taps on
     * added rows, section headers and filler cells reach it not.
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int item = wrapper == null ? position : wrapper.translatePosition(position).position;
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        wrapper = new StickyGridHeadersBaseAdapterWrapper(getContext(), this, adapter, fixedViews);
        wrapper.registerDataSetObserver(new GridDataObserver(this));
        onAdapterDataChanged(this);
        super.setAdapter(wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The number of columns is known only after measuring; the cells are counted again for it.
        int columns = getNumColumns();
        if (wrapper != null && columns > 0 && columns != wrapper.getNumColumns()) {
            wrapper.setNumColumns(columns);
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        dataChanged = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        stickiedShown = areHeadersSticky && prepareStickiedHeader();
        if (stickiedShown && !stickyHeaderTranscluent) {
            canvas.save();
            canvas.clipRect(0, stickiedTop + stickiedHeader.getHeight(), getWidth(), getHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
        if (stickiedShown) {
            canvas.save();
            canvas.translate(getPaddingLeft(), stickiedTop);
            stickiedHeader.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Works out whether a pinned header is needed for the rows now shown, and where; makes and
     * lays out its view for the section at the top.
     */
    private boolean prepareStickiedHeader() {
        if (wrapper == null || getChildCount() == 0 || !(wrapper.getDelegate() instanceof SectionedListAdapter)) {
            return false;
        }
        int first = getFirstVisiblePosition();
        SectionPosition top = wrapper.translatePosition(first);
        if (top.section < 0 || top.position == StickyGridHeadersBaseAdapterWrapper.POSITION_FIXED
                || first < wrapper.getNumColumns() * fixedViews.size()) {
            return false;
        }
        int listTop = getPaddingTop();
        // the section's own header row is still fully in view
        if (top.position == StickyGridHeadersBaseAdapterWrapper.POSITION_HEADER && getChildAt(0).getTop() >= listTop) {
            return false;
        }
        if (stickiedHeader == null || stickiedSection != top.section) {
            View header = ((SectionedListAdapter) wrapper.getDelegate()).getHeaderView(top.section,
                    stickiedSection < 0 ? null : stickiedHeader, this);
            stickiedSection = top.section;
            stickiedHeader = header;
        }
        if (stickiedHeader == null) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        stickiedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickiedHeader.layout(0, 0, width, stickiedHeader.getMeasuredHeight());
        // The next section's header row pushes the pinned one up.
        stickiedTop = listTop;
        int columns = wrapper.getNumColumns();
        for (int i = 0; i < getChildCount(); i += columns) {
            SectionPosition row = wrapper.translatePosition(first + i);
            if (row.position == StickyGridHeadersBaseAdapterWrapper.POSITION_HEADER && row.section != stickiedSection) {
                stickiedTop = Math.min(listTop, getChildAt(i).getTop() - stickiedHeader.getMeasuredHeight());
                break;
            }
        }
        return true;
    }

    /**
     * Returns the pinned header for MATCHED_STICKIED_HEADER, else the header in the row whose first
     * cell is child headerPosition, or null.
     */
    public View getHeaderAt(int headerPosition) {
        if (headerPosition == MATCHED_STICKIED_HEADER) {
            return stickiedHeader;
        }
        View row = headerPosition >= 0 ? getChildAt(headerPosition) : null;
        if (row instanceof GridHeaderContainer && ((GridHeaderContainer) row).getChildCount() > 0) {
            return ((GridHeaderContainer) row).getChildAt(0);
        }
        return null;
    }

    public boolean performHeaderClick(View view, long id) {
        return view.performClick();
    }

    public boolean performHeaderLongPress(View view, long id) {
        return view.performLongClick();
    }

    private int findMotionHeader(float y) {
        if (stickiedShown && y >= stickiedTop && y <= stickiedTop + stickiedHeader.getHeight()) {
            return MATCHED_STICKIED_HEADER;
        }
        return NO_MATCHED_HEADER;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                motionY = ev.getY();
                motionHeaderPosition = findMotionHeader(motionY);
                if (motionHeaderPosition == NO_MATCHED_HEADER) {
                    break;
                }
                touchedHeader = getHeaderAt(motionHeaderPosition);
                touchMode = TOUCH_MODE_DOWN;
                if (pendingTap == null) {
                    pendingTap = new PressRunnable(this);
                }
                postDelayed(pendingTap, ViewConfiguration.getTapTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (motionHeaderPosition != NO_MATCHED_HEADER && Math.abs(ev.getY() - motionY) > touchSlop) {
                    // the finger moved away: no click on the header
                    cancelHeaderTouch();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (motionHeaderPosition != NO_MATCHED_HEADER) {
                    cancelHeaderTouch();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (motionHeaderPosition == NO_MATCHED_HEADER) {
                    break;
                }
                if (touchMode == -2) {
                    // the long press was handled
                    touchMode = TOUCH_MODE_REST;
                    motionHeaderPosition = NO_MATCHED_HEADER;
                    return true;
                }
                onHeaderTouchUp();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelHeaderTouch() {
        touchMode = TOUCH_MODE_REST;
        if (touchedHeader != null) {
            touchedHeader.setPressed(false);
        }
        setPressed(false);
        removeCallbacks(pendingTap);
        removeCallbacks(pendingLongPress);
        motionHeaderPosition = NO_MATCHED_HEADER;
        touchedHeader = null;
    }

    /**
     * A tap released before the press showed still shows the press for the pressed-state duration
     * and clicks afterwards; otherwise the click follows at once.
     */
    private void onHeaderTouchUp() {
        View header = getHeaderAt(motionHeaderPosition);
        if (header == null) {
            touchMode = TOUCH_MODE_REST;
            motionHeaderPosition = NO_MATCHED_HEADER;
            return;
        }
        if (performHeaderClick == null) {
            performHeaderClick = new PostAction(this);
        }
        performHeaderClick.clickMotionPosition = motionHeaderPosition;
        performHeaderClick.markPosted();
        removeCallbacks(touchMode == TOUCH_MODE_DOWN ? pendingTap : pendingLongPress);
        if (dataChanged) {
            cancelHeaderTouch();
            return;
        }
        touchMode = TOUCH_MODE_TAP;
        header.setPressed(true);
        setPressed(true);
        if (touchModeReset != null) {
            removeCallbacks(touchModeReset);
        }
        touchModeReset = new PressResetRunnable(this, header, performHeaderClick);
        postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
    }
}
