/*
 * Installs itself as its own scroll listener so it can push scroll state and the visible range
 * into an IndexedViewHolderAdapter. Every callback is still forwarded to the listener a caller
 * sets. setOnScrollListener is overridden to store the caller's listener rather than replace the
 * internal one.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import unnamed.IndexedViewHolderAdapter;

public class VHListView extends ListView implements AbsListView.OnScrollListener {

    private OnScrollListener scrollListener = null;

    public VHListView(Context context) {
        super(context);
        // Must call the superclass directly, because the overridden setOnScrollListener only
        // stores the listener.
        super.setOnScrollListener(this);
    }

    public VHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public VHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Unwraps the adapter that ListView wraps around the user's adapter when header or footer
        // views exist; either way the result must be an IndexedViewHolderAdapter, or the cast
        // fails.
        IndexedViewHolderAdapter adapter = null;
        ListAdapter padapter = getAdapter();
        if (padapter instanceof WrapperListAdapter) {
            adapter = (IndexedViewHolderAdapter) ((HeaderViewListAdapter) padapter).getWrappedAdapter();
        } else {
            adapter = (IndexedViewHolderAdapter) padapter;
        }
        if (adapter != null) {
            // The adapter receives the raw scroll state both as its offset field and through
            // onItemSelected before the caller's listener runs.
            adapter.offset = scrollState;
            adapter.onItemSelected(scrollState);
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        IndexedViewHolderAdapter adapter = null;
        ListAdapter padapter = getAdapter();
        if (padapter instanceof WrapperListAdapter) {
            adapter = (IndexedViewHolderAdapter) ((HeaderViewListAdapter) padapter).getWrappedAdapter();
        } else {
            adapter = (IndexedViewHolderAdapter) padapter;
        }
        // firstVisible gets the first shown position and lastVisible the number of shown rows.
        if (adapter != null) {
            adapter.firstVisible = firstVisibleItem;
            adapter.lastVisible = visibleItemCount;
        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
