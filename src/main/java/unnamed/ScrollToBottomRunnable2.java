/*
 * Posted by MessageListListener 100 ms after it smooth-scrolls to the last row; sets the message
 * list's transcript mode to normal.
 */
package unnamed;

import android.widget.ListView;

class ScrollToBottomRunnable2 implements Runnable {
    final MessageListListener listener;

    ScrollToBottomRunnable2(final MessageListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
    }
}
