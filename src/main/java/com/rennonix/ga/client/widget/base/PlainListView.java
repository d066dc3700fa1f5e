/*
 * Lays out an adapter's sections as a vertical stack inside a LinearLayout, with no scrolling and
 * no view recycling beyond reuse by index. rebuildViews detaches every current child and asks the
 * adapter again for each view, offering the old view at the same index for reuse. The order is one
 * sticky slot and one header per section, then one sticky slot and one item per item, then one
 * sticky slot and one footer per item count. Clicks on headers, items and footers reach the one
 * item click listener as a type code plus positions. The static get/perform methods give the
 * listener and observer helper objects, which are built with this view, access to its private
 * state. The data set observer is held on the adapter only while an adapter is set, and
 * registration is guarded so it happens at most once.
 */
package com.rennonix.ga.client.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyMarker;
import unnamed.PlainListClickFirst;
import unnamed.PlainListClickSecond;
import unnamed.PlainListClickThird;
import unnamed.PlainListDataObserver;
import unnamed.PlainListLongClickFirst;
import unnamed.PlainListLongClickSecond;
import unnamed.PlainListLongClickThird;
import unnamed.SectionAdapter;
import unnamed.ViewRenderer;

/**
 * A view showing a vertical list of items. A very simple replacement of
 * {@link android.widget.ListView}.
 *
 * Comparing to ListView:
 * <ol>
 * <li>no scrolling support, use {@link android.widget.ScrollView} instead.</li>
 * <li>all items are laid out at once, so avoid using it for a long list.</li>
 * <li>support both header and footer views.</li>
 * <li>clickable header/footers.</li>
 * </ol>
 */
public class PlainListView extends LinearLayout {

    private static final String TAG = PlainListView.class.getSimpleName();

    /**
     * Null until setAdapter is called; with no adapter, rebuildViews stops right after detaching
     * the old children.
     */
    private SectionAdapter adapter;
    private ViewRenderer itemClickListener = null;
    private EmptyMarker itemLongClickListener = null;

    /**
     * Each list holds its kind of child in the order added, and a view's index in its list is the
     * position handed to the click listener; sticky views sit between these children in the layout
     * but are kept apart here.
     */
    private List<View> headerViews = new ArrayList<View>();
    private List<View> itemViews = new ArrayList<View>();
    private List<View> footerViews = new ArrayList<View>();
    private List<View> stickyViews = new ArrayList<View>();

    /**
     * Guards against a second attach or detach callback registering or unregistering the observer
     * twice.
     */
    private boolean attached = false;

    private OnLongClickListener headerLongClickListener = new PlainListLongClickFirst(this);

    private OnLongClickListener itemLongClickListenerWrapper = new PlainListLongClickSecond(this);

    private OnLongClickListener footerLongClickListener = new PlainListLongClickThird(this);

    private OnClickListener headerClickListener = new PlainListClickFirst(this);

    private OnClickListener itemClickListenerWrapper = new PlainListClickSecond(this);

    private OnClickListener footerClickListener = new PlainListClickThird(this);

    /**
     * True while dataSetObserver is registered on the current adapter, so register and unregister
     * are each a no-op when repeated.
     */
    private boolean observerRegistered = false;

    private DataSetObserver dataSetObserver = new PlainListDataObserver(this);

    public static EmptyMarker getItemLongClickListener(PlainListView view) {
        return view.itemLongClickListener;
    }

    public static void performHeaderClick(PlainListView view, View v) {
        view.onHeaderClick(v);
    }

    public static ViewRenderer getItemClickListener(PlainListView view) {
        return view.itemClickListener;
    }

    public static void performItemClick(PlainListView view, View v) {
        view.onItemClick(v);
    }

    public static void performRebuild(PlainListView view) {
        view.rebuildViews();
    }

    public static void performFooterClick(PlainListView view, View v) {
        view.onFooterClick(v);
    }

    public PlainListView(Context context) {
        super(context);
    }

    public PlainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlainListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void rebuildViews() {
        adapter.selectedPositions.clear();

        // Copies are taken before recycleViews empties the live lists, so the old views can still
        // be offered to the adapter for reuse by index.
        final List<View> headerViewsCopy = new ArrayList<View>(headerViews);
        final List<View> itemViewsCopy = new ArrayList<View>(itemViews);
        final List<View> footerViewsCopy = new ArrayList<View>(footerViews);
        final List<View> stickyViewsCopy = new ArrayList<View>(stickyViews);

        // Each old view is removed from its parent first, because addView fails for a child that
        // still has a parent.
        recycleViews(headerViews);
        recycleViews(itemViews);
        recycleViews(footerViews);
        recycleViews(stickyViews);

        if (adapter == null) {
            return;
        }
        // Counts sticky slots across all three loops: with 2 sections and 3 items, slots 0 and 1
        // come before the headers, 2 to 4 before the items and 5 to 7 before the footers.
        int position = 0;
        for (int sectionIndex = 0; sectionIndex < adapter.getSectionCount(); sectionIndex++) {
            addStickyView(stickyViewsCopy, position++);
            addHeaderView(headerViewsCopy, sectionIndex);
        }
        for (int itemIndex = 0; itemIndex < adapter.getCount(); itemIndex++) {
            addStickyView(stickyViewsCopy, position++);
            addItemView(itemViewsCopy, itemIndex);
        }

        // Runs once per adapter item, the same count as the item loop, and asks getContentView for
        // each footer.
        for (int footerIndex = 0; footerIndex < adapter.getCount(); footerIndex++) {
            addStickyView(stickyViewsCopy, position++);
            addFooterView(footerViewsCopy, footerIndex);
        }
    }

    private void addFooterView(List<View> footerViewsCopy, int footerIndex) {
        View existing;
        // Reuses the old view with the same index when there is one; past the end of the old list
        // null is passed so the adapter builds a new view.
        if (footerIndex < footerViewsCopy.size()) {
            existing = footerViewsCopy.get(footerIndex);
            existing = adapter.getContentView(footerIndex, existing, this);
        } else {
            existing = adapter.getContentView(footerIndex, null, this);
        }
        // A null view is skipped, so later views take lower indexes in footerViews than their
        // adapter index.
        if (existing != null) {
            existing.setOnClickListener(footerClickListener);
            existing.setOnLongClickListener(footerLongClickListener);
            addView(existing);
            footerViews.add(existing);
        }
    }

    private void addItemView(List<View> itemViewsCopy, int itemIndex) {
        View existing;
        if (itemIndex < itemViewsCopy.size()) {
            existing = itemViewsCopy.get(itemIndex);
            existing = adapter.getView(itemIndex, existing, this);
        } else {
            existing = adapter.getView(itemIndex, null, this);
        }
        if (existing != null) {
            existing.setOnClickListener(itemClickListenerWrapper);
            existing.setOnLongClickListener(itemLongClickListenerWrapper);
            addView(existing);
            itemViews.add(existing);
        }
    }

    private void addStickyView(List<View> stickyViewsCopy, int position) {
        // Reuse goes by how many sticky views were added so far in this rebuild, not by slot,
        // because null slots leave gaps: if slot 0 gave null, slot 1 reuses old sticky view 0.
        int stickyIndex = stickyViews.size();
        View existing;
        if (stickyIndex < stickyViewsCopy.size()) {
            existing = stickyViewsCopy.get(stickyIndex);
            existing = adapter.getFooterView(position, existing, this);
        } else {
            existing = adapter.getFooterView(position, null, this);
        }
        if (existing != null) {
            // Records each slot that produced a sticky view; the set is cleared at the start of
            // every rebuild.
            adapter.selectedPositions.add(position);
            addView(existing);
            stickyViews.add(existing);
        }
    }

    private void addHeaderView(List<View> headerViewsCopy, int sectionIndex) {
        View existing;
        if (sectionIndex < headerViewsCopy.size()) {
            existing = headerViewsCopy.get(sectionIndex);
            existing = adapter.getHeaderView(sectionIndex, existing, this);
        } else {
            existing = adapter.getHeaderView(sectionIndex, null, this);
        }
        if (existing != null) {
            existing.setOnClickListener(headerClickListener);
            existing.setOnLongClickListener(headerLongClickListener);
            addView(existing);
            headerViews.add(existing);
        }
    }

    private void recycleViews(List<View> oldViews) {
        for (View recyclingView : oldViews) {
            // Only views that still have a parent get their click listeners cleared; every view is
            // dropped from the list either way.
            if (recyclingView.getParent() != null) {
                ((ViewGroup) recyclingView.getParent()).removeView(recyclingView);
                recyclingView.setOnClickListener(null);
                recyclingView.setOnLongClickListener(null);
            }
        }
        oldViews.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after a detach registers the observer and asks the adapter to notify,
        // so the content is refreshed once per attach.
        if (!attached) {
            attached = true;
            registerDataSetObserver();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
            unregisterDataSetObserver();
        }
    }

    // position type passed to the listener: 0 header, 1 item, 2 footer
    private void onHeaderClick(View v) {
        // The lookup runs before the listener check; a view no longer in headerViews, such as one
        // detached by a rebuild, gives -1 and is only logged.
        int headerPosition = headerViews.indexOf(v);
        if (itemClickListener == null) {
            return;
        }
        if (headerPosition != -1) {
            // Headers pass type 0 and their header index as both the section position and the list
            // position.
            itemClickListener.render(adapter, 0, 0, headerPosition, headerPosition,
                v);
        } else {
            Log.d(TAG, "invalid header position");
        }
    }

    private void onItemClick(View v) {
        int itemPosition = itemViews.indexOf(v);
        if (itemClickListener == null) {
            return;
        }
        if (itemPosition != -1) {
            // Items are counted after all headers: with 2 headers, the item at index 2 gets list
            // position 4; sticky views are not counted.
            int listPosition = headerViews.size() + itemPosition;
            itemClickListener.render(adapter, 1, 0, itemPosition, listPosition,
                v);
        } else {
            Log.d(TAG, "invalid item position");
        }
    }

    private void onFooterClick(View v) {
        int footerPosition = footerViews.indexOf(v);
        if (itemClickListener == null) {
            return;
        }
        if (footerPosition != -1) {
            // With 2 headers and 3 items, the footer at index 1 gets list position 2 + 3 + 1 = 6.
            int listPosition = headerViews.size() + itemViews.size() + footerPosition;
            itemClickListener.render(adapter, 2, 0, footerPosition, listPosition,
                v);
        } else {
            Log.d(TAG, "invalid footer position");
        }
    }

    public void setAdapter(SectionAdapter adapter) {
        // Runs before the field changes because unregistering uses the current adapter, so the
        // observer leaves the old one.
        unregisterDataSetObserver();
        this.adapter = adapter;
        // Registers even while detached; a later onAttachedToWindow then skips registering because
        // observerRegistered is already true.
        registerDataSetObserver();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemLongClickListener(EmptyMarker listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemClickListener(ViewRenderer listener) {
        itemClickListener = listener;
    }

    private void registerDataSetObserver() {
        // Both guards are needed: with no adapter there is nothing to register on, and a second
        // call must not add the observer again.
        if (!observerRegistered && adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            observerRegistered = true;
        }
    }

    private void unregisterDataSetObserver() {
        if (observerRegistered && adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            observerRegistered = false;
        }
    }
}
