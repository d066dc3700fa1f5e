/*
 * Hides the face container and the menu controller and restores adjust-resize mode. It acts only
 * when the face toggle is unchecked and faceShowing is false.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class HideVoiceBarTask implements Runnable {
    final ChattingActivity activity;

    public HideVoiceBarTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.faceToggle.isChecked() && !activity.faceShowing) {
            activity.faceContainer.setVisibility(View.GONE);
            activity.menuController.setVisibility(View.GONE);
            activity.setSoftInputModeAdjustResize();
        }
    }
}
