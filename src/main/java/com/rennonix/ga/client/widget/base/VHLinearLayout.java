/*
 * Shows every item of a ViewHolderAdapter as a direct child of a LinearLayout, with no scrolling
 * or recycling beyond its own cache of previously built views. A VHLinearLayoutObserver is
 * registered on the adapter by setAdapter and on attachment, and removed on detachment. The
 * observerRegistered flag allows only one registration at a time. refreshViews is a static entry
 * point that runs the private rebuild from outside.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.VHLinearLayoutObserver;
import unnamed.ViewHolderAdapter;

public class VHLinearLayout extends LinearLayout {

    /**
     * Indexed by adapter position and kept across rebuilds; it is never shrunk, so views for
     * positions beyond a smaller count stay cached for when the count grows again.
     */
    private List<View> childViews = new ArrayList<View>();

    private DataSetObserver dataObserver = new VHLinearLayoutObserver(this);

    private ViewHolderAdapter adapter = null;

    private boolean observerRegistered = false;

    private boolean attached = false;

    public static void refreshViews(VHLinearLayout vhll) {
        vhll.populateViews();
    }

    public VHLinearLayout(Context context) {
        super(context);
    }

    public VHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VHLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removes all children, then adds one per position. A cached view at position i is passed to
     * getView as the view to rebind; otherwise the adapter creates one and it is cached. With 3
     * cached views and a count of 5, positions 0 to 2 are rebound and positions 3 and 4 are
     * created and appended.
     */
    private void populateViews() {
        if (adapter != null) {
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                View recycledView = null;
                if (i >= childViews.size()) {
                    recycledView = adapter.getView(i, null, this);
                    childViews.add(recycledView);
                } else {
                    recycledView = childViews.get(i);
                    if (recycledView != null) {
                        adapter.getView(i, recycledView, this);
                    } else {
                        recycledView = adapter.getView(i, null, this);
                        childViews.add(i, recycledView);
                    }
                }
                addView(recycledView);
            }
        }
    }

    /**
     * Unregisters from the old adapter before switching, so it is not left holding this layout's
     * observer. notifyDataSetChanged then tells every registered observer, this one included,
     * about the new data.
     */
    public void setAdapter(ViewHolderAdapter adapter) {
        unregisterObserver(dataObserver);
        this.adapter = adapter;
        registerObserver(dataObserver);
        this.adapter.notifyDataSetChanged();
    }

    private void registerObserver(DataSetObserver observer) {
        if (!observerRegistered && adapter != null) {
            adapter.registerDataSetObserver(observer);
            observerRegistered = true;
        }
    }

    private void unregisterObserver(DataSetObserver observer) {
        if (observerRegistered && adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            observerRegistered = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag and observerRegistered together keep a repeated attach, or an attach after
        // setAdapter, from registering twice.
        if (!attached) {
            attached = true;
            registerObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
            unregisterObserver(dataObserver);
        }
    }

}
