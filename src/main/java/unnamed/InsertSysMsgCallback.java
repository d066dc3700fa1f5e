/*
 * After a local system message is saved, caches the first inserted message for the account and
 * refreshes its chat UI.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;
import java.util.Map;

class InsertSysMsgCallback implements MessageSaveCallback {
    final ChatMessageManager chatManager;
    final String account;

    InsertSysMsgCallback(ChatMessageManager chatManager, String account) {
        this.chatManager = chatManager;
        this.account = account;
    }

    @Override
    public void onMessagesSaved(boolean success, Map<String, List<ChatMessage>> insertedMap, Map<String, List<ChatMessage>> updatedMap, Map<String, List<ChatMessage>> sentMap) {
        List<ChatMessage> list;
        // A failed save is only logged; the inserted map is still checked afterwards.
        if (!success) {
            Log.e(ChatMessageManager.TAG, "insert sys message failed, [%d]");
        }
        // Only the first list in the map and its first message are used; a null or empty map
        // leaves the cache and UI untouched.
        if (insertedMap != null && insertedMap.size() > 0 && (list = insertedMap.values().iterator().next()) != null && list.size() > 0) {
            ChatMessage value = list.get(0);
            chatManager.chattingCache.cacheMessage(account, value);
            chatManager.notifyUI(account);
        }
    }
}
