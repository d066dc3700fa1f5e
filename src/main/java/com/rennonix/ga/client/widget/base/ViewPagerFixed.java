/*
 * A ViewPager whose touch handlers catch IllegalArgumentException from the superclass and log it.
 * The event is then reported as neither intercepted nor handled instead of propagating.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rennonix.ga.base.util.Log;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("ViewPagerFixed", e);
        }
        // Returning false lets the touch continue to children instead of being claimed by the
        // pager.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("ViewPagerFixed", e);
        }
        return false;
    }
}
