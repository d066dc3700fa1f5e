/*
 * Sends a stored chat message as request 11, packing its fields into an UploadRequest whose field
 * names don't match their contents. token holds the account, count the message type, offset and
 * length the two content indexes, title the content, enabled the group flag, label the extra, and
 * priority the type.
 */
package unnamed;

class SendRequestTask2 implements Runnable {
    final ChatMessageManager chatManager;
    final String account;
    final ChatMessage message;
    final boolean isGroup;
    final String extra;
    final int type;
    final ResultCallback callback;

    SendRequestTask2(ChatMessageManager chatManager, String account, ChatMessage message, boolean isGroup, String extra, int type, ResultCallback callback) {
        this.chatManager = chatManager;
        this.account = account;
        this.message = message;
        this.isGroup = isGroup;
        this.extra = extra;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        UploadRequest uploadRequest = this.chatManager.getProtoReq(UploadRequest.class);
        uploadRequest.token = account;
        uploadRequest.count = message.msgType;
        uploadRequest.offset = message.contentIndex;
        uploadRequest.length = message.contentIndexExtra;
        uploadRequest.title = message.content;
        uploadRequest.enabled = isGroup;
        uploadRequest.label = extra;
        uploadRequest.priority = type;
        int sendRequest = chatManager.sendRequest(11, uploadRequest, callback);
        // A negative return means the request was not sent. The message is then marked failed with
        // status 3, both in the object and in storage, and refreshed as last message and in the
        // cache. It is also removed from sending, and the UI, error and sent-message listeners are
        // told. This method does not call the callback itself.
        if (sendRequest < 0) {
            message.subContentType = 3;
            chatManager.messageStorage.updateSentStatus(account, message, 3, null);
            chatManager.notifyLastMsgChanged(account, message, -1, message.contentIndexExtra);
            chatManager.chattingCache.cacheMessage(account, message);
            chatManager.removeFromSending(account, message.contentIndex);
            chatManager.notifyUI(account);
            chatManager.notifyUIError(sendRequest, null);
            chatManager.notifySendNewMsg(account, message);
        }
    }
}
