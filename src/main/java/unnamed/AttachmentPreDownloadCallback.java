/*
 * Passes a pre-download attachment result to the chat manager, with the account and message taken
 * from the PreDownloadTask chain.
 */
package unnamed;

class AttachmentPreDownloadCallback extends ResultCallback {
    final PreDownloadTask parent;
    final ChatMessage message;

    AttachmentPreDownloadCallback(PreDownloadTask parent, Object host, ChatMessage message) {
        super(host);
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        String content = null;
        String url = null;
        // URL and content are read only when at least two extra arguments arrive; otherwise both
        // stay null, and the response is still forwarded.
        if (args != null && args.length >= 2) {
            url = (String) args[0];
            content = (String) args[1];
        }
        parent.parent.chatManager.onAttachmentPreDownloadResponse(code, parent.parent.account, message, url, content);
    }
}
