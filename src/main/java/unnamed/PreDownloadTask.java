/*
 * Starts one attachment download per captured message, using its subIndex and content, and sends
 * each result to an AttachmentPreDownloadCallback bound to that message.
 */
package unnamed;

import java.util.List;

class PreDownloadTask implements Runnable {
    final PreDownloadCallback parent;

    PreDownloadTask(PreDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        for (ChatMessage msg : (List<ChatMessage>) parent.messages) {
            parent.chatManager.downloadAttachmentImpl(msg.subIndex, msg.content, new AttachmentPreDownloadCallback(this, parent.chatManager, msg));
        }
    }
}
