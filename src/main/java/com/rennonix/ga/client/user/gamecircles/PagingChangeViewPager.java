/*
 * A ViewPager whose swiping can be switched off at runtime. While paging is disabled, both touch
 * callbacks return false, so the pager neither intercepts nor consumes a gesture and the touch
 * stays with its child views.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PagingChangeViewPager extends ViewPager {
    /**
     * Starts true, so a new pager swipes like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;

    public PagingChangeViewPager(Context context) {
        super(context);
    }

    public PagingChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false instead of calling super keeps the pager from taking a drag away from
        // its children mid-gesture.
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
