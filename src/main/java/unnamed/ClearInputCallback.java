/*
 * Empties the ChattingActivity's pending extMessage when onDismiss fires.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class ClearInputCallback implements DismissListener {
    final ChattingActivity activity;

    public ClearInputCallback(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.extMessage = "";
    }
}
