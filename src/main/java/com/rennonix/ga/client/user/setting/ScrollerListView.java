/*
 * ListView whose scrolling can be switched off with setIsScroll(false). Only ACTION_MOVE events
 * are then swallowed and reported as handled, so down, up and other events still reach the list
 * and taps keep working.
 */
package com.rennonix.ga.client.user.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollerListView extends ListView {

    private boolean scrollEnabled = true;

    public ScrollerListView(Context c, AttributeSet s, int t) {
        super(c, s, t);
    }

    public ScrollerListView(Context c, AttributeSet set) {
        super(c, set);
    }

    public ScrollerListView(Context c) {
        super(c);
    }

    /**
     * setIsScroll(是否允许滚动)
     */
    public void setIsScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * 禁止ListView的滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!scrollEnabled && e.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }
}
