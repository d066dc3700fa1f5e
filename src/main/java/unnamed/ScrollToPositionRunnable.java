/*
 * Scrolls the chat list so a given row comes into view, shifting the selection when the row is at
 * or past the last visible row.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ScrollToPositionRunnable implements Runnable {
    final ChattingActivity activity;
    final int position;

    public ScrollToPositionRunnable(ChattingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        int firstVisibleItem = activity.messageList.getFirstVisiblePosition();
        int lastVisibleItem = activity.messageList.getLastVisiblePosition();
        int targetItem = position;
        // target below the visible range: shift so it comes fully into view
        if (position >= lastVisibleItem) {
            View v = activity.messageList.getChildAt(lastVisibleItem - firstVisibleItem);
            // A last visible child cut off at the bottom adds one more row; e.g. first 10, last
            // 15, target 17 gives 14 if clipped, else 13.
            if (v != null && v.getBottom() > activity.messageList.getBottom()) {
                targetItem = firstVisibleItem + 2 + position - lastVisibleItem;
            } else {
                targetItem = firstVisibleItem + 1 + position - lastVisibleItem;
            }
        }
        // A negative position would otherwise reach setSelection unchanged.
        if (targetItem < 0)
            targetItem = 0;
        activity.messageList.setSelection(targetItem);
    }
}
