/*
 * Copies the list's scroll state into activity.contactMode on each change; per-scroll position
 * updates are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.contact.NewContactActivity;

public class NewContactScrollListener implements AbsListView.OnScrollListener {
    final NewContactActivity activity;

    public NewContactScrollListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The value is one of AbsListView's SCROLL_STATE constants: idle, touch scroll or fling.
        activity.contactMode = scrollState;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
