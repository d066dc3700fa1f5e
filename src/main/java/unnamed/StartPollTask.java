package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

/**
 * Starts the pushpin as VISIBLE and posts scrollToBottomRunnable after 10000 ms (10 s).
 */
public class StartPollTask implements Runnable {
    final ChattingActivity activity;

    public StartPollTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pushpinController.show(View.VISIBLE);
        activity.handler.postDelayed(activity.scrollToBottomRunnable, 10000L);
    }
}
