package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Message 100 retries the queued voice pre-downloads: each queued message is registered again
 * under its content key and downloaded like a fresh pre-download of its account.
 */
class RetryHandler extends Handler {
    final ChatMessageManager chatManager;

    RetryHandler(ChatMessageManager chatManager) {
        super(Looper.getMainLooper());
        this.chatManager = chatManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 100 || chatManager.retryDownloadQueue == null) {
            return;
        }
        Pair<String, ChatMessage> item;
        while ((item = chatManager.retryDownloadQueue.poll()) != null) {
            chatManager.preDownloadMsgs.put(item.second.content, item.second);
            List<ChatMessage> list = new ArrayList<ChatMessage>(1);
            list.add(item.second);
            new PreDownloadTask(new PreDownloadCallback(chatManager, list, item.first)).run();
        }
    }
}
