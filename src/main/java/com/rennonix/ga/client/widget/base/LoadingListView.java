package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rennonix.ga.R;

import unnamed.DelegatingCallback;
import unnamed.LoadingFooter;
import unnamed.LoadingListFooterClickListener;
import unnamed.LoadingListLoadCallback;
import unnamed.LoadingListRefreshCallback;
import unnamed.LoadingListTouchListener;
import unnamed.ValueProvider;

/**
 * List that loads pages on its own: pulling down at the top asks the header loader for earlier
 * items, pulling up at the bottom or tapping the footer asks the footer loader for the next page.
 * A loader's getValue starts the request and returns its DelegatingCallback, or null when there is
 * nothing to load; the loading state ends when that callback has handled its result.
 */
public class LoadingListView extends ListView {
    private static final String TAG = LoadingListView.class.getSimpleName();

    private ValueProvider headerLoadingListener;
    private ValueProvider footerLoadingListener;
    private LoadingFooter footer;
    private LoadingListTouchListener touchListener;
    private DataSetObserver dataObserver = new LoadedDataObserver();
    private ListAdapter observedAdapter;

    private boolean loading;
    private boolean loadMoreEnabled;
    private boolean noMore;
    private float lastX;
    private float lastY;
    private int touchSlop;

    public static String getLogTag() {
        return TAG;
    }

    public static void onPullDown(LoadingListView view) {
        view.loadPrevious();
    }

    public static void onPullUp(LoadingListView view) {
        view.loadNext();
    }

    public static void onLoadComplete(LoadingListView view) {
        view.finishLoading();
    }

    public static boolean isPullDownEnabled(LoadingListView view) {
        return view.headerLoadingListener != null && !view.loading && view.isAtTop();
    }

    public static boolean isPullUpEnabled(LoadingListView view) {
        return view.footerLoadingListener != null && view.loadMoreEnabled && !view.loading && view.isAtBottom();
    }

    public static void setLoadMoreEnabled(LoadingListView view, boolean enabled) {
        view.loadMoreEnabled = enabled;
    }

    public static float getLastX(LoadingListView view) {
        return view.lastX;
    }

    public static void setLastX(LoadingListView view, float x) {
        view.lastX = x;
    }

    public static float getLastY(LoadingListView view) {
        return view.lastY;
    }

    public static void setLastY(LoadingListView view, float y) {
        view.lastY = y;
    }

    public static int getTouchSlop(LoadingListView view) {
        return view.touchSlop;
    }

    public LoadingListView(Context context) {
        super(context);
        init(context);
    }

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchListener = new LoadingListTouchListener(this);
        // The footer goes in before any adapter is set, and is not a selectable list item.
        View footerView = LayoutInflater.from(context).inflate(R.layout.loading_list_footer, this, false);
        footer = new LoadingFooter(this, footerView);
        footer.setFooterClickListener(new LoadingListFooterClickListener(this));
        addFooterView(footerView, null, false);
        LoadingFooter.hideStatus(footer);
    }

    /**
     * Loader for earlier items, asked when the list is pulled down at its top.
     */
    public void setHeaderLoadingListener(ValueProvider listener) {
        headerLoadingListener = listener;
    }

    /**
     * Loader for the next page. Setting it shows the tap-to-load footer unless the end was already
     * reached.
     */
    public void setFooterLoadingListener(ValueProvider listener) {
        footerLoadingListener = listener;
        if (!loading && !noMore) {
            LoadingFooter.resetStatus(footer);
        }
    }

    /**
     * Shows the loading footer for a load the owner starts itself. It ends at onLoadComplete, or
     * when the adapter reports new data.
     */
    public void startLoading() {
        loading = true;
        footer.showLoadingMore();
    }

    /**
     * The last page has been loaded: the footer is hidden and pulling up loads nothing more.
     */
    public void onNoMoreData() {
        noMore = true;
        LoadingFooter.hideStatus(footer);
    }

    public void setNoMore() {
        onNoMoreData();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchListener.onTouch(this, ev);
        return super.onTouchEvent(ev);
    }

    private void loadPrevious() {
        if (headerLoadingListener == null || loading) {
            return;
        }
        Object callback = headerLoadingListener.getValue();
        if (callback instanceof DelegatingCallback) {
            loading = true;
            ((DelegatingCallback) callback).setListener(new LoadingListRefreshCallback(this));
        }
    }

    private void loadNext() {
        if (footerLoadingListener == null || loading || noMore) {
            return;
        }
        footer.showLoadingMore();
        Object callback = footerLoadingListener.getValue();
        if (callback instanceof DelegatingCallback) {
            loading = true;
            ((DelegatingCallback) callback).setListener(new LoadingListLoadCallback(this));
        } else {
            LoadingFooter.resetStatus(footer);
        }
    }

    private void finishLoading() {
        loading = false;
        if (noMore || footerLoadingListener == null) {
            LoadingFooter.hideStatus(footer);
        } else {
            LoadingFooter.resetStatus(footer);
        }
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    private boolean isAtBottom() {
        int count = getCount();
        if (count == 0) {
            return true;
        }
        if (getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        return last == null || last.getBottom() <= getHeight() - getPaddingBottom();
    }

    /**
     * Ends a loading state started by startLoading once the owner's data has arrived.
     */
    private class LoadedDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            if (loading) {
                finishLoading();
            }
        }
    }
}
