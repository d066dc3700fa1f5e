/*
 * Hides the face container and restores adjust-resize mode when the face toggle is unchecked; the
 * menu controller is left unchanged.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class SoftInputResizeTask implements Runnable {
    final ChattingActivity activity;

    public SoftInputResizeTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.faceToggle.isChecked()) {
            activity.faceContainer.setVisibility(View.GONE);
            activity.setSoftInputModeAdjustResize();
        }
    }
}
