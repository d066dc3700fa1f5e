/*
 * Sends the activity's pending extMessage through ChatService for its account, then resets it to
 * an empty string.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class SendExtMsgClickListener implements View.OnClickListener {
    final ChattingActivity activity;

    public SendExtMsgClickListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChatService.class).sendExtMsg(activity.account, activity.extMessage);
        activity.extMessage = "";
    }
}
