/*
 * Extends RecyclerView with an optional empty view and a visibility value for it. One
 * EmptyStateObserver follows whichever adapter is current, and the static getters give it access
 * to both fields.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.EmptyStateObserver;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;
    private int emptyViewVisibility;
    private AdapterDataObserver adapterDataObserver = new EmptyStateObserver(this);

    public static View getEmptyView(RecyclerViewEmptySupport support) {
        return support.emptyView;
    }

    public static int getEmptyViewVisibility(RecyclerViewEmptySupport support) {
        return support.emptyViewVisibility;
    }

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter first, so it never follows two adapters at once.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // Called directly so the observer runs at once for the new adapter, or for none, without
        // waiting for a data change.
        adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView, int visibility) {
        if (emptyView != null) {
            // The new empty view starts hidden, and no observer call happens here, so this view
            // only reacts on the next adapter change or setAdapter call.
            emptyView.setVisibility(GONE);
        }

        this.emptyView = emptyView;
        this.emptyViewVisibility = visibility;
    }
}
