package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.PullRefreshListener;
import unnamed.UiHelper;

/**
 * Sticky-header list with pull-to-refresh. A refresh line sits above every other header view;
 * dragging down while the list and the topic's web view are at their top opens it, and letting go
 * past its full height refreshes until setLastUpdateTime ends the refresh.
 */
public class PullRefreshStickyListView extends StickyListHeadersListView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private TextView refreshView;
    private int refreshHeight;
    private int state = STATE_IDLE;
    private float downY = -1;
    private String lastUpdateTime = "";
    private WebView webView;
    private PullRefreshListener refreshListener;

    public PullRefreshStickyListView(Context context) {
        this(context, null);
    }

    public PullRefreshStickyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = UiHelper.dipToPxInt(context, 50);
        refreshView = new TextView(context);
        refreshView.setGravity(Gravity.CENTER);
        refreshView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added first, so it stays above the header views the owner adds later.
        addHeaderView(refreshView);
    }

    /**
     * The web view shown in the list's header; a pull starts only while its page is at the top.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setPullRefreshEnable(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Ends a running refresh and shows the given time under the label on the next pull.
     */
    public void setLastUpdateTime(String time) {
        lastUpdateTime = time;
        state = STATE_IDLE;
        setRefreshViewHeight(0);
    }

    private boolean isAtTop() {
        ListView list = getWrappedList();
        if (list.getFirstVisiblePosition() != 0 || (list.getChildCount() > 0 && list.getChildAt(0).getTop() < list.getPaddingTop())) {
            return false;
        }
        return webView == null || webView.getScrollY() == 0;
    }

    private void setRefreshViewHeight(int height) {
        ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
        lp.height = height;
        refreshView.setLayoutParams(lp);
        int label = state == STATE_REFRESHING ? R.string.pull_to_refresh_refreshing_label
                : (height >= refreshHeight ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
        refreshView.setText(getContext().getString(label) + (lastUpdateTime.length() > 0 ? "\n" + lastUpdateTime : ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshListener == null || state == STATE_REFRESHING) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (state == STATE_PULLING || (dy > 0 && isAtTop())) {
                    state = STATE_PULLING;
                    // Half the finger's travel, so the line opens slower than the drag.
                    setRefreshViewHeight(Math.max(0, (int) (dy / 2)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULLING) {
                    boolean refresh = refreshView.getLayoutParams().height >= refreshHeight;
                    state = refresh ? STATE_REFRESHING : STATE_IDLE;
                    setRefreshViewHeight(refresh ? refreshHeight : 0);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    if (refresh) {
                        refreshListener.onRefresh();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
