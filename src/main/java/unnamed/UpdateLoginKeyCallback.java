/*
 * After a message's login key update finishes, refreshes the account's chat UI and sends the
 * message through sendMsgImp with its session, group flag, extra and flag. A failure is only
 * logged, so the send happens either way.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UpdateLoginKeyCallback implements OperationCallback {
    final ChatMessageManager chatManager;
    final String account;
    final ChatMessage message;
    final String sessionId;
    final boolean isGroup;
    final String extra;
    final int flag;

    UpdateLoginKeyCallback(ChatMessageManager chatManager, ChatMessage msg, String account, String sessionId, boolean isGroup, String extra, int flag) {
        this.chatManager = chatManager;
        this.message = msg;
        this.account = account;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void onOperationResult(boolean success, Object... args) {
        if (!success) {
            Log.e(ChatMessageManager.TAG, "updateMessageLoginKey failed, clientId = %d", Integer.valueOf(this.message.contentIndex));
        }
        this.chatManager.notifyUI(this.account);
        // A null callback is passed, so no caller hears the outcome of this send.
        this.chatManager.sendMsgImp(this.account, this.message, this.sessionId, this.isGroup, this.extra, this.flag, null);
    }
}
