/*
 * Swaps the bottom input layout for the keyboard button view, sliding the button view in from the
 * bottom.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ShowVoiceBarTask implements Runnable {
    final ChattingActivity activity;

    public ShowVoiceBarTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomInputLayout.setVisibility(View.GONE);
        activity.keyboardButtonView.setVisibility(View.VISIBLE);
        UiHelper.slideInFromBottom(activity.keyboardButtonView);
    }
}
