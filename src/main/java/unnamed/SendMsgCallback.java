/*
 * Continues a send once the outgoing message has been saved locally. The first inserted message is
 * cached for the chat, registered as sending, shown in the UI and as the last message, and
 * announced as a newly sent message. Only after that is it handed to sendMsgImp with the original
 * session, group flag, extra, flag and callback.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;
import java.util.Map;

class SendMsgCallback implements MessageSaveCallback {
    final ChatMessageManager chatManager;
    final String account;
    final ChatMessage message;
    final String sessionId;
    final boolean isGroup;
    final String extra;
    final int flag;
    final ResultCallback callback;

    SendMsgCallback(ChatMessageManager chatManager, ChatMessage msg, String account, String sessionId, boolean isGroup, String extra, int flag, ResultCallback callback) {
        this.chatManager = chatManager;
        this.message = msg;
        this.account = account;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onMessagesSaved(boolean success, Map<String, List<ChatMessage>> insertedMap, Map<String, List<ChatMessage>> updatedMap, Map<String, List<ChatMessage>> sentMap) {
        // A failed save is only logged; the send still goes ahead if the map holds an inserted
        // message.
        if (!success) {
            Log.e(ChatMessageManager.TAG, "insert into db error before send message :%s", this.message.content);
        }
        if (insertedMap != null && insertedMap.size() > 0) {
            // Only the first list in the map and its first message are used; a null or empty map
            // means nothing is sent and the callback is never reached.
            List<ChatMessage> list = insertedMap.values().iterator().next();
            if (list != null && list.size() > 0) {
                ChatMessage value = list.get(0);
                this.chatManager.chattingCache.cacheMessage(this.account, value);
                // The message is registered as sending before sendMsgImp runs, so it is already
                // tracked when the request starts.
                this.chatManager.addSending(value);
                this.chatManager.notifyUI(this.account);
                this.chatManager.notifyLastMsgChanged(this.account, value, -1, value.contentIndexExtra);
                this.chatManager.notifySendNewMsg(this.account, value);
                this.chatManager.sendMsgImp(this.account, value, this.sessionId, this.isGroup, this.extra, this.flag, this.callback);
            }
        }
    }
}
