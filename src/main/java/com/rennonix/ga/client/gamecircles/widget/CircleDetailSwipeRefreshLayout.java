/*
 * Decides whether a pull-to-refresh gesture may start by asking each registered swipeable child
 * through the inherited canViewScrollUp, and stops at the first shown child that answers false.
 */
package com.rennonix.ga.client.gamecircles.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.widget.base.MultiSwipeRefreshLayout;

import unnamed.GameCircleDetailPagerAdapter;

public class CircleDetailSwipeRefreshLayout extends MultiSwipeRefreshLayout {

    public CircleDetailSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CircleDetailSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Returns true when there are no swipeable children or when every shown one passes. Null
        // or hidden entries are skipped, and the first failing check returns false at once.
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            for (View target : swipeableChildren) {
                if (target != null && target.isShown()) {
                    // for a pager, only the view of the current page decides
                    if (target instanceof ViewPager) {
                        // For a ViewPager only the current page counts. Its fragment is looked up
                        // in the adapter, which must be a GameCircleDetailPagerAdapter or the cast
                        // throws. The view returned by that fragment's createHeaderView is tested
                        // instead of the pager, and a missing fragment or header counts as
                        // passing.
                        int index = ((ViewPager) target).getCurrentItem();
                        GameCircleDetailPagerAdapter adapter = (GameCircleDetailPagerAdapter)((ViewPager) target).getAdapter();
                        GameCircleDetailTabBaseFragment fragment = adapter.getFragment(index);
                        if (null != fragment) {
                            View headerView =  fragment.createHeaderView();
                            if (null != headerView) {
                                if (!canViewScrollUp(headerView)) {
                                    return false;
                                }
                            }
                        }
                    } else {
                        if (!canViewScrollUp(target)) {
                            return false;
                        }
                    }
                }

            }
        }
        return true;

    }

}
