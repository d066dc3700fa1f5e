/*
 * Swaps the keyboard button for the bottom input layout. The layout is made visible first so the
 * slide-in animation runs on a shown view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ShowVoiceInputRunnable implements Runnable {
    final ChattingActivity activity;

    public ShowVoiceInputRunnable(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.keyboardButtonView.setVisibility(View.GONE);
        activity.bottomInputLayout.setVisibility(View.VISIBLE);
        UiHelper.slideInFromBottom(activity.bottomInputLayout);
    }
}
