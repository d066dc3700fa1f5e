package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

/**
 * Runs after the keyboard replaced the face panel: unless the panel was opened again meanwhile,
 * it is hidden and the window resizes for the keyboard again.
 */
public class ShowKeyboardRunnable implements Runnable {
    final ChannelChattingActivity activity;

    public ShowKeyboardRunnable(ChannelChattingActivity activity) {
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
