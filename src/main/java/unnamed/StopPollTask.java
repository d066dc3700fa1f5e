/*
 * Dismisses the activity's pushpin controller, undoing the show call in StartPollTask.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class StopPollTask implements Runnable {
    final ChattingActivity activity;

    public StopPollTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pushpinController.dismiss();
    }
}
