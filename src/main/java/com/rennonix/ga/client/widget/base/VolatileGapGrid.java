/*
 * Lays out adapter-supplied views in rows of maxColumn cells, optionally stretched into
 * equal-width columns with gaps between them. populateFromAdapter rebuilds the children from the
 * adapter and reuses views kept in viewCache. The DataSetObserver is registered with the adapter
 * while the grid is attached, and a flag keeps it from being registered twice. onMeasure measures
 * every visible child at one width and stores the tallest child plus rowGap in rowHeight. onLayout
 * uses rowHeight as the step between rows, so layout relies on a measure pass having run first.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleViewHolderAdapter;
import unnamed.VolatileGapGridObserver;

public class VolatileGapGrid extends ViewGroup {
    private DataSetObserver dataSetObserver;
    private int rowGap;
    private int columnGap;
    /**
     * Horizontal gap used instead of columnGap when there are fewer children than maxColumn, that
     * is when the first row is not full.
     */
    private int fallbackGap;
    /**
     * Cells per row, -1 by default; with -1, idx % maxColumn is 0 for every index, so each child
     * after the first starts a new row.
     */
    private int maxColumn;
    /**
     * Height of every row: written by onMeasure as the tallest visible child plus rowGap, and read
     * by onLayout as the step between rows.
     */
    private int rowHeight;
    /**
     * Only the value 2 makes children share the inner width equally between columns; any other
     * value measures each child at the full width given to the grid.
     */
    private int stretchColumns;
    /**
     * Views created for each adapter position, kept across rebuilds so the adapter can refill
     * them; the list grows with the adapter count and is never trimmed, so surplus views stay
     * cached but are not added.
     */
    private List<View> viewCache;
    private SimpleViewHolderAdapter adapter;
    /**
     * Tracks whether dataSetObserver is registered with the current adapter, so that registering
     * and unregistering each happen at most once per adapter.
     */
    private boolean observerRegistered;
    private boolean attachedToWindow;

    /**
     * Static entry point that rebuilds the children of the given grid from its adapter.
     */
    public static void refreshGrid(VolatileGapGrid grid) {
        grid.populateFromAdapter();
    }

    public VolatileGapGrid(Context context) {
        super(context);

        this.rowGap = 1;
        this.columnGap = 1;
        this.fallbackGap = 1;
        this.maxColumn = -1;
        this.rowHeight = 0;
        this.stretchColumns = 1;
        this.viewCache = new ArrayList<View>();
        this.dataSetObserver = new VolatileGapGridObserver(this);
        this.adapter = null;
        this.observerRegistered = false;
        this.attachedToWindow = false;
    }

    /**
     * Sets the same defaults as the one-argument constructor, then overrides them with any XML
     * attributes.
     */
    public VolatileGapGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.rowGap = 1;
        this.columnGap = 1;
        this.fallbackGap = 1;
        this.maxColumn = -1;
        this.rowHeight = 0;
        this.stretchColumns = 1;
        this.viewCache = new ArrayList<View>();
        this.dataSetObserver = new VolatileGapGridObserver(this);
        this.adapter = null;
        this.observerRegistered = false;
        this.attachedToWindow = false;

        readAttributes(context, attrs);
    }

    public VolatileGapGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        this.rowGap = 1;
        this.columnGap = 1;
        this.fallbackGap = 1;
        this.maxColumn = -1;
        this.rowHeight = 0;
        this.stretchColumns = 1;
        this.viewCache = new ArrayList<View>();
        this.dataSetObserver = new VolatileGapGridObserver(this);
        this.adapter = null;
        this.observerRegistered = false;
        this.attachedToWindow = false;

        readAttributes(context, attrs);
    }


    /**
     * Reads the styleable entries by index (0 row gap, 1 column gap, 2 fallback gap, 3 maxColumn,
     * 4 stretchColumns) with the constructors' defaults, then recycles the pooled TypedArray.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VolatileGapGrid);
        this.rowGap = a.getDimensionPixelSize(0, 1);
        this.columnGap = a.getDimensionPixelSize(1, 1);
        this.fallbackGap = a.getDimensionPixelSize(2, 1);
        this.maxColumn = a.getInteger(3, -1);
        this.stretchColumns = a.getInteger(4, 1);
        a.recycle();
    }

    /**
     * Only stores the value and requests no relayout, so it takes effect at the next measure and
     * layout pass.
     */
    public void setMaxColumn(int maxColumn) {
        this.maxColumn = maxColumn;
    }

    /**
     * Removes all children and adds one per adapter position. A cached view is passed to getView
     * as the recycled view and the return value is discarded, so the adapter must bind data into
     * that view. Positions beyond the cache get a new view that is appended to it. With a null
     * adapter nothing happens, not even the removal.
     */
    private void populateFromAdapter() {
        if (this.adapter != null) {
            removeAllViews();

            for (int i = 0; i < adapter.getCount(); ++i) {
                View view;
                if (i >= viewCache.size()) {
                    view = adapter.getView(i, null, this);
                    viewCache.add(view);
                } else {
                    view = viewCache.get(i);
                    if (view != null) {
                        adapter.getView(i, view, this);
                    } else {
                        view = adapter.getView(i, null, this);
                        viewCache.add(i, view);
                    }
                }

                addView(view);
            }
        }
    }

    /**
     * Moves the observer from the old adapter to the new one; this registers even before the grid
     * is attached, and it does not rebuild the children itself.
     */
    public void setAdapter(SimpleViewHolderAdapter adapter) {
        unregisterObserver(dataSetObserver);

        this.adapter = adapter;

        registerObserver(dataSetObserver);
    }

    private void registerObserver(DataSetObserver observer) {
        if (!observerRegistered && (adapter != null)) {
            adapter.registerDataSetObserver(observer);
            observerRegistered = true;
        }
    }

    /**
     * Must run before the adapter field is replaced, because it only unregisters from the adapter
     * currently held.
     */
    private void unregisterObserver(DataSetObserver observer) {
        if (observerRegistered && (adapter != null)) {
            adapter.unregisterDataSetObserver(observer);
            observerRegistered = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The guard stops repeated attach callbacks from registering twice; this re-registers the
        // observer that onDetachedFromWindow removed.
        if (!attachedToWindow) {
            attachedToWindow = true;

            registerObserver(dataSetObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops the observer when the grid leaves the window so adapter changes stop rebuilding a
        // detached grid.
        if (attachedToWindow) {
            attachedToWindow = false;

            unregisterObserver(dataSetObserver);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int rowHeightAccumulator = 0;
        // Height above the current row: top padding plus one rowGap above the first row.
        int sizeAccumulator = getPaddingTop() + rowGap;

        int heightSpec;
        // Children get the parent's AT_MOST bound; for EXACTLY and UNSPECIFIED they are measured
        // without a height limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        // Example: with maxColumn 3, two children use fallbackGap and three or more use columnGap.
        int gap = (getChildCount() >= maxColumn) ? columnGap : fallbackGap;
        // Without stretching, each child is measured at the grid's full width, padding included.
        int availableSpacePerChild = widthSize;
        // Example: width 300 after padding, gap 10, maxColumn 3 gives (300 - 20) / 3 = 93 px per column.
        if (stretchColumns == 2) availableSpacePerChild = (widthSize - getPaddingLeft() - getPaddingRight() - gap * (maxColumn - 1)) / maxColumn;

        for (int idx = 0; idx < childCount; ++idx) {
            View child = getChildAt(idx);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int widthSpec = MeasureSpec.makeMeasureSpec(availableSpacePerChild, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);

            // The maximum is kept across all rows rather than reset per row, so every row ends up
            // as tall as the tallest visible child plus rowGap.
            rowHeightAccumulator = Math.max(rowHeightAccumulator, child.getMeasuredHeight() + rowGap);

            // a new row starts every maxColumn children
            if (idx != 0 && idx % maxColumn == 0) {
                // Adds the row just completed, using the running maximum at this point.
                sizeAccumulator += rowHeightAccumulator;
            }
        }

        rowHeight = rowHeightAccumulator;

        // Example: rowGap 1, top padding 0, maxColumn 3 and five visible children 40 px tall. The
        // total starts at 1 and the row height is 41. Index 3 adds 41 for 42, and the last row's
        // 41 gives 83 when the height mode allows it.
        int desiredHeight = sizeAccumulator;
        // UNSPECIFIED, or AT_MOST when the last row still fits, takes the content height; EXACTLY,
        // or an AT_MOST bound that would be exceeded, takes the given height size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            desiredHeight += rowHeightAccumulator;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                && sizeAccumulator + rowHeightAccumulator <= heightSize) {
            desiredHeight += rowHeightAccumulator;
        } else {
            desiredHeight = heightSize;
        }

        setMeasuredDimension(widthSize, desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop() + rowGap;

        int others = 0;
        int num = others;
        // Chosen by the same rule as in onMeasure, so the spacing matches the measured widths.
        int gap = (childCount >= maxColumn) ? columnGap : fallbackGap;

        if (stretchColumns == 2) {
            others = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

            // Example: 300 px inside the padding, gap 10 and maxColumn 3 give (300 - 20) / 3 =
            // 93.33, which the int cast truncates to 93, the same width onMeasure used.
            num = (int) (Math.ceil(others - (maxColumn - 1) * gap * 1.0f) / maxColumn);
        }

        for (int idx = 0; idx < childCount; ++idx) {
            View child = getChildAt(idx);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childHeight = child.getMeasuredHeight();
            // In stretch mode every child gets exactly the column width; otherwise it gets its
            // measured width, which onMeasure set to the grid's full width.
            int childWidth = (stretchColumns == 2) ? num : child.getMeasuredWidth();

            // Wraps to the left padding and steps down by rowHeight, which already includes
            // rowGap.
            if (idx != 0 && idx % maxColumn == 0) {
                childLeft = getPaddingLeft();
                childTop += rowHeight;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            // The next cell starts one gap after this child's right edge.
            childLeft += childWidth + gap;
        }
    }
}
