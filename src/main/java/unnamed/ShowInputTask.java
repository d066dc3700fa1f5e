/*
 * Brings back the bottom input bar with a slide-in animation, focuses the text field, restores
 * adjust-resize input mode, and clears pushpinPublishing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ShowInputTask implements Runnable {
    final ChattingActivity activity;

    public ShowInputTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomInputLayout.setVisibility(View.VISIBLE);
        UiHelper.slideInFromBottom(activity.bottomInputLayout);
        activity.inputEditText.requestFocus();
        activity.setSoftInputModeAdjustResize();
        activity.pushpinPublishing = false;
    }
}
