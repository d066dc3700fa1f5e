package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;

class UnreadCountCallback implements MessageSavedCallback {
    final InsertMsgCallback outer;
    final int count;
    final boolean isLast;
    final String sessionKey;
    final List messages;
    final String chatAccount;

    UnreadCountCallback(InsertMsgCallback outer, int count, boolean isLast, String sessionKey, List messages, String chatAccount) {
        this.outer = outer;
        this.count = count;
        this.isLast = isLast;
        this.sessionKey = sessionKey;
        this.messages = messages;
        this.chatAccount = chatAccount;
    }

    /**
     * Nothing happens on a failed query or a null message. The last-message summary with count is
     * updated only when isLast is set, and then with notifyFlag the status-bar notification too,
     * with the batch's unread count. The new-message event goes out in both cases when notifyFlag
     * is set.
     */
    @Override
    public void onMessageSaved(boolean success, ChatMessage message) {
        Log.d(ChatMessageManager.TAG, "111xxx, OnMsgQueryUnreadCountResult %b [%s] count : %d", success, message, count);
        if (success && message != null) {
            if (!isLast) {
                if (outer.notifyFlag) {
                    outer.chatManager.notifyReceiveNewMsg(sessionKey, messages);
                }
            } else {
                outer.chatManager.notifyLastMsgChanged(chatAccount, message, count, message.contentIndexExtra);
                if (outer.notifyFlag) {
                    outer.chatManager.notifyNotification(chatAccount, message, count);
                    outer.chatManager.notifyReceiveNewMsg(sessionKey, messages);
                }
            }
        }
    }
}
