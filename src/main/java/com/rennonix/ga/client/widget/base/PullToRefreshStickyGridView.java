/*
 * Supplies a StickyGridHeadersGridView as the vertical refreshable view of the pull-to-refresh
 * library. The grid is created with its own state saving off, and its state goes into and comes
 * back from the library's saved bundle under the key STATE_T instead. Both transfers and the
 * refresh listener lookup use reflection.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersGridView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Pull-to-refresh wrapper whose refreshable view is a StickyGridHeadersGridView.
 */
public class PullToRefreshStickyGridView extends PullToRefreshAdapterViewBase<StickyGridHeadersGridView> {

    public PullToRefreshStickyGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshStickyGridView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshStickyGridView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected StickyGridHeadersGridView createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * A refresh started by code (setRefreshing, as the album screens start their first load) asks
     * the refresh listener for data as a pull does; the library calls the listener only when a pull
     * is let go.
     */
    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
        // Only the code-started state is handled here, so a released pull is not passed to the
        // listener a second time.
        if (getState() == PullToRefreshBase.State.MANUAL_REFRESHING) {
            try {
                // The listener is a private field of PullToRefreshBase, so it must be looked up on
                // that class; getDeclaredField on this subclass would not find it.
                Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
                field.setAccessible(true);
                OnRefreshListener<StickyGridHeadersGridView> listener = (OnRefreshListener<StickyGridHeadersGridView>) field.get(this);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    protected StickyGridHeadersGridView createGridView(Context context, AttributeSet attrs) {
        StickyGridHeadersGridView gv = new StickyGridHeadersGridView(context, attrs);
        // With both flags off the grid saves nothing itself, either when asked directly or when
        // its parent dispatches a save.
        gv.setSaveEnabled(false);
        gv.setSaveFromParentEnabled(false);
        return gv;
    }

    // the grid's own state saving is disabled, so its state is kept in the pull-to-refresh bundle
    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        if (getRefreshableView() != null) {
            try {
                // The restore method is looked up by name with a Parcelable parameter, and the
                // value stored under STATE_T at save time is handed to it.
                Method restoreMethod = getRefreshableView().getClass().getMethod("onRestoreInstanceState", Parcelable.class);
                restoreMethod.invoke(getRefreshableView(),savedInstanceState.getParcelable("STATE_T"));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle outState) {
        super.onPtrSaveInstanceState(outState);
        if (getRefreshableView() != null) {
            try {
                Method saveMethod = getRefreshableView().getClass().getMethod("onSaveInstanceState");
                Parcelable state = (Parcelable)saveMethod.invoke(getRefreshableView());
                // When the grid returns no state, no STATE_T entry is written.
                if(state!=null){
                    outState.putParcelable("STATE_T", state);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
