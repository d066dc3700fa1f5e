package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One page of history read from the message table: the messages join the open chat's cache and
 * the caller gets whether older ones remain and the page in order. An empty page or missing table
 * answers -2, no more history.
 */
class HistoryCallback2 implements OperationCallback, Runnable {
    final ChatMessageManager chatManager;
    final String account;
    final ResultCallback callback;
    final int startIndex;
    private List<ChatMessage> page;
    private int moreCount;

    HistoryCallback2(ChatMessageManager chatManager, String account, ResultCallback callback, int startIndex) {
        this.chatManager = chatManager;
        this.account = account;
        this.callback = callback;
        this.startIndex = startIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onOperationResult(boolean success, Object... results) {
        if (success && results.length >= 2) {
            page = new ArrayList<ChatMessage>(((Map<Long, ChatMessage>) results[0]).values());
            Collections.sort(page);
            moreCount = (Integer) results[1];
            if (chatManager.chattingCache != null) {
                for (ChatMessage message : page) {
                    chatManager.chattingCache.cacheMessage(account, message);
                }
            }
        }
        chatManager.postToMainThread(this);
    }

    @Override
    public void run() {
        if (page == null) {
            if (callback != null) {
                callback.onResult(-2, "");
            }
            return;
        }
        if (callback != null) {
            callback.onResult(0, "", moreCount > 0, page);
        }
        chatManager.notifyUI(account);
    }
}
