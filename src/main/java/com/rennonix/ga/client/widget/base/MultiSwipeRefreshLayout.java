package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Swipe-to-refresh layout whose scrollable content is one or more descendants given by id rather
 * than its direct child. A pull starts a refresh only when none of those views can scroll up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    protected View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The views are looked up now, so they must already be in this layout. An id not found gives a
     * null entry, which is skipped.
     */
    public void setSwipeableChildren(int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    /**
     * Returns false, so the pull starts, as soon as one shown swipeable view cannot scroll up.
     * Returns true when every one can, and also when no swipeable children are set.
     */
    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            for (View target : swipeableChildren) {
                if (target != null && target.isShown() && !canViewScrollUp(target)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected static boolean canViewScrollUp(View view) {
        return ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * Shows the spinner without a pull. The refresh listener is not called; the caller loads by
     * itself.
     */
    public void startRefreshing() {
        setRefreshing(true);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }
}
