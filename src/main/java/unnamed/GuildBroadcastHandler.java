/*
 * Shows a received guild broadcast's text in the chat open in ChattingActivity, and shows the
 * header float view after a broadcast is sent.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

public class GuildBroadcastHandler implements IMessageUIEvent.GuildBroadcastEvent {
    final ChattingActivity activity;

    public GuildBroadcastHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGuildBroadcast(String account, ChatMessage msg) {
        // Broadcasts for other accounts, null messages, and null or empty content are ignored.
        if (activity.account.equals(account) && msg != null && !TextUtils.isEmpty(msg.content)) {
            activity.showBCMessage(msg.content);
        }
    }

    @Override
    public void onSendGuildBroadcast(String account, ChatMessage msg) {
        // The sending account is not compared here, so every sent broadcast shows the float view.
        activity.showHeadFloatView(true);
    }
}
