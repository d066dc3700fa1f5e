package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

/**
 * Starts the pushpin as VISIBLE and posts scrollToBottomTask after 10000 ms (10 s).
 */
public class StartPollTask implements Runnable {
    final ChattingActivity activity;

    public StartPollTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pushpinController.start(View.VISIBLE);
        activity.handler.postDelayed(activity.scrollToBottomTask, 10000L);
    }
}
