/*
 * Download callback that, only on success, posts a PreDownloadTask to start attachment downloads
 * for the captured messages; a failure does nothing.
 */
package unnamed;

import java.util.List;

class PreDownloadCallback implements DownloadCallback3 {
    final ChatMessageManager chatManager;
    final List messages;
    final String account;

    PreDownloadCallback(ChatMessageManager chatManager, List messages, String account) {
        this.chatManager = chatManager;
        this.messages = messages;
        this.account = account;
    }

    @Override
    public void onFinished(boolean success, Object... args) {
        if (success) {
            chatManager.postToMainThread(new PreDownloadTask(this));
        }
    }
}
