/*
 * Calls hideKeyboardAndFace on the chat activity each time the action fires.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class KeyboardHideCallback implements ActionListener {
    final ChattingActivity activity;

    public KeyboardHideCallback(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideKeyboardAndFace();
    }
}
