package com.rennonix.ga.client.widget.base.stickygrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

import unnamed.GridHeaderContainer;
import unnamed.SectionPosition;
import unnamed.SectionedListAdapter;
import unnamed.WrapperDataObserver;

/**
 * Lays the items of an adapter out in grid rows: first one row per view added with addHeaderView,
 * then, for a SectionedListAdapter with sections, each section as a header row followed by its
 * items, the last row of a section filled up with empty cells. A full-width row is one cell holding
 * the wide view plus empty cells as tall as that view. Without sections the items follow the added
 * rows directly.
 */
public class StickyGridHeadersBaseAdapterWrapper extends BaseAdapter {
    /** Position of an empty cell. */
    public static final int POSITION_FILLER = -1;
    /** Position of the first cell of a section header row. */
    public static final int POSITION_HEADER = -2;
    /** Position of the first cell of a row added with addHeaderView. */
    public static final int POSITION_FIXED = -3;

    private final Context context;
    private final StickyGridHeadersGridView gridView;
    private final ListAdapter delegate;
    private final SectionedListAdapter sectionedDelegate;
    private final List<View> fixedViews;
    private int numColumns = 1;
    private int count;
    private boolean dataValid = true;
    private View lastViewSeen;

    public StickyGridHeadersBaseAdapterWrapper(Context context, StickyGridHeadersGridView gridView, ListAdapter delegate, List<View> fixedViews) {
        this.context = context;
        this.gridView = gridView;
        this.delegate = delegate;
        this.sectionedDelegate = delegate instanceof SectionedListAdapter ? (SectionedListAdapter) delegate : null;
        this.fixedViews = fixedViews;
        delegate.registerDataSetObserver(new WrapperDataObserver(this));
        updateCount();
    }

    /**
     * Marks the delegate's data as unusable until its next change; the grid is told to drop its
     * views.
     */
    public static void setDataValid(StickyGridHeadersBaseAdapterWrapper wrapper, boolean valid) {
        wrapper.dataValid = valid;
        if (!valid) {
            wrapper.notifyDataSetInvalidated();
        }
    }

    public void handleDataChanged() {
        dataValid = true;
        updateCount();
        notifyDataSetChanged();
    }

    public ListAdapter getDelegate() {
        return delegate;
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Recounts the cells; the caller tells the grid that the data changed.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        updateCount();
    }

    private int getSectionCount() {
        return sectionedDelegate == null ? 0 : sectionedDelegate.getSectionCount();
    }

    private int getUnfilledCells(int itemCount) {
        int remainder = itemCount % numColumns;
        return remainder == 0 ? 0 : numColumns - remainder;
    }

    private void updateCount() {
        count = fixedViews.size() * numColumns;
        int sections = getSectionCount();
        if (sections == 0) {
            count += delegate.getCount();
            return;
        }
        for (int i = 0; i < sections; i++) {
            // getPositionForSection gives the number of items in the section
            int items = sectionedDelegate.getPositionForSection(i);
            count += numColumns + items + getUnfilledCells(items);
        }
    }

    /**
     * Maps a grid position to a section and either a delegate position or one of the POSITION_
     * kinds. For cells of added rows the section is the index of the added view.
     */
    public SectionPosition translatePosition(int position) {
        int fixedCells = fixedViews.size() * numColumns;
        if (position < fixedCells) {
            int row = position / numColumns;
            return new SectionPosition(this, row, position % numColumns == 0 ? POSITION_FIXED : POSITION_FILLER);
        }
        position -= fixedCells;
        int sections = getSectionCount();
        if (sections == 0) {
            return new SectionPosition(this, -1, position < delegate.getCount() ? position : POSITION_FILLER);
        }
        int itemOffset = 0;
        for (int i = 0; i < sections; i++) {
            if (position < numColumns) {
                return new SectionPosition(this, i, position == 0 ? POSITION_HEADER : POSITION_FILLER);
            }
            position -= numColumns;
            int items = sectionedDelegate.getPositionForSection(i);
            if (position < items) {
                return new SectionPosition(this, i, itemOffset + position);
            }
            int cells = items + getUnfilledCells(items);
            if (position < cells) {
                return new SectionPosition(this, i, POSITION_FILLER);
            }
            position -= cells;
            itemOffset += items;
        }
        return new SectionPosition(this, sections - 1, POSITION_FILLER);
    }

    @Override
    public int getCount() {
        return dataValid ? count : 0;
    }

    @Override
    public Object getItem(int position) {
        SectionPosition sp = translatePosition(position);
        return sp.position >= 0 ? delegate.getItem(sp.position) : null;
    }

    @Override
    public long getItemId(int position) {
        SectionPosition sp = translatePosition(position);
        return sp.position >= 0 ? delegate.getItemId(sp.position) : sp.position;
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        SectionPosition sp = translatePosition(position);
        return sp.position >= 0 && delegate.isEnabled(sp.position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        SectionPosition sp = translatePosition(position);
        if (sp.position == POSITION_FIXED) {
            // added views are kept by the grid and never recycled
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        if (sp.position == POSITION_FILLER) {
            return delegate.getViewTypeCount();
        }
        if (sp.position == POSITION_HEADER) {
            return delegate.getViewTypeCount() + 1;
        }
        return delegate.getItemViewType(sp.position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionPosition sp = translatePosition(position);
        View view;
        if (sp.position == POSITION_FIXED) {
            view = fixedViews.get(sp.section);
        } else if (sp.position == POSITION_FILLER) {
            FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(context);
            // A row is measured from left to right, so the cell seen last is the row's tallest guide.
            filler.setMeasureTarget(lastViewSeen);
            return filler;
        } else if (sp.position == POSITION_HEADER) {
            GridHeaderContainer container = convertView instanceof GridHeaderContainer
                    ? (GridHeaderContainer) convertView : new GridHeaderContainer(gridView, context);
            View child = container.getChildCount() > 0 ? container.getChildAt(0) : null;
            View header = sectionedDelegate.getHeaderView(sp.section, child, container);
            if (header != child) {
                container.removeAllViews();
                container.addView(header);
            }
            view = container;
        } else {
            view = delegate.getView(sp.position, convertView, parent);
        }
        lastViewSeen = view;
        return view;
    }

    /**
     * Empty cell as tall as the cell measured before it in the same row.
     */
    private static class FillerView extends View {
        private View measureTarget;

        FillerView(Context context) {
            super(context);
        }

        void setMeasureTarget(View measureTarget) {
            this.measureTarget = measureTarget;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = measureTarget == null ? 0 : measureTarget.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
