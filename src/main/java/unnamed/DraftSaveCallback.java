/*
 * Completion callback for a chat update: on success it tells the chat list manager to notify list
 * changes; on failure it logs the chat id and notifies nothing.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.Map;

class DraftSaveCallback implements ChatLoadCallback{
    final ChatListManager chatManager;
    final String chatId;

    DraftSaveCallback(ChatListManager chatManager, String chatId) {
        this.chatManager = chatManager;
        this.chatId = chatId;
    }

    @Override
    public void onResult(boolean status, Map<String, SessionItem> chatChangedInfoMap) {
        if (status) {
            this.chatManager.notifyListChanged();
        } else {
            Log.e("ChatInfoManager", "save draft [%s] failed", new Object[]{this.chatId});
        }
    }
}
