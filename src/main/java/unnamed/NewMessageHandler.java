/*
 * After a message is sent in the chat open in ChattingActivity, scrolls the list to the last row
 * if that row holds the sent message. Received messages are ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

public class NewMessageHandler implements IMessageUIEvent.NewMessageEvent {
    final ChattingActivity activity;

    public NewMessageHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveNewMessage(String msgFrom, List<ChatMessage> messages) {
    }

    @Override
    public void onSendNewMessage(String sessionId, ChatMessage message) {
        if (!sessionId.equals(activity.account))
            return;

        ChatMessage lastPendingMsg = null;
        // When pendingMessages is null or empty, lastPendingMsg stays null and nothing scrolls.
        if (activity.pendingMessages != null && activity.pendingMessages.size() > 0) {
            lastPendingMsg = activity.pendingMessages.get(activity.pendingMessages.size() - 1);
        }
        // Matching contentIndex confirms the sent message is already the last pending row.
        if (lastPendingMsg != null && lastPendingMsg.contentIndex == message.contentIndex) {
            // The negative offset places the row's top textPaddingPx pixels above the list top;
            // e.g. padding 12 gives -12.
            activity.messageList.setSelectionFromTop(activity.pendingMessages.size() - 1, -activity.textPaddingPx);
        }
    }
}
