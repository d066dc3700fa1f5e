/*
 * Collapses the face container and menu controller and switches the window back to adjust-resize
 * input. It runs only when faceShowing is false.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class HideInputTask implements Runnable {
    final ChattingActivity activity;

    public HideInputTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.faceShowing) {
            activity.faceContainer.setVisibility(View.GONE);
            activity.menuController.setVisibility(View.GONE);
            activity.setSoftInputModeAdjustResize();
        }
    }
}
