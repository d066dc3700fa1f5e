/*
 * Turns vertical drags on a LoadingListView into pull-down or pull-up triggers, keeping the last
 * touch point in the list's own state through its static accessors.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingListTouchListener implements View.OnTouchListener {
    final LoadingListView listView;

    public LoadingListTouchListener(LoadingListView view) {
        this.listView = view;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The anchor point is recorded only when a pull direction is enabled.
                if (LoadingListView.isPullDownEnabled(listView) || LoadingListView.isPullUpEnabled(listView)) {
                    LoadingListView.setLastY(listView, event.getY());
                    LoadingListView.setLastX(listView, event.getX());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pull-down is checked first; pull-up is tested only when pull-down is disabled.
                if (LoadingListView.isPullDownEnabled(listView)) {
                    float y = event.getY();
                    float x = event.getX();
                    float headerYDis = y - LoadingListView.getLastY(listView);
                    float headerXDis = Math.abs(LoadingListView.getLastX(listView) - x);
                    // The drag must exceed the touch slop and beat sideways motion, e.g. anchor y
                    // 100, y 130, x moved 10, slop 24: 30 > 24 and 30 > 10, so it fires, and the
                    // anchor moves here so the next trigger needs another slop-length drag.
                    if (headerYDis > LoadingListView.getTouchSlop(listView) && headerYDis > headerXDis) {
                        LoadingListView.setLastY(listView, y);
                        LoadingListView.setLastX(listView, x);
                        LoadingListView.onPullDown(listView);
                    }
                } else if (LoadingListView.isPullUpEnabled(listView)) {
                    float y = event.getY();
                    float x = event.getX();
                    // Mirrored case: distance is measured upward, anchor minus current y.
                    float headerYDis = LoadingListView.getLastY(listView) - y;
                    float headerXDis = Math.abs(x - LoadingListView.getLastX(listView));
                    if (headerYDis > LoadingListView.getTouchSlop(listView) && headerYDis > headerXDis) {
                        LoadingListView.setLastY(listView, y);
                        LoadingListView.setLastX(listView, x);
                        LoadingListView.onPullUp(listView);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel leave the stored anchor as it is.
            case MotionEvent.ACTION_UP:

            default:
                break;
        }
        // Returning false leaves the event to the view's own scrolling and click handling.
        return false;
    }
}
