/*
 * Hides the face container and the menu controller and restores adjust-resize soft input mode. It
 * does nothing while activity.faceShowing is true.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class HideEmojiPanelTask implements Runnable {
    final ChattingActivity activity;

    public HideEmojiPanelTask(ChattingActivity activity) {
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
