/*
 * Declares the chat operations a service offers on top of ServiceBase. These cover starting,
 * pausing and ending a chat; sending text, voice, image, extension and call-in messages; reading
 * and merging history; resending and deleting messages; and downloading attachments. Methods that
 * take a ResultCallback report their outcome through it, and the rest return a value or nothing.
 */
package unnamed;

import java.util.List;

public interface ChatService extends ServiceBase {
    void startChat(String account);

    void sendText(String account, String message);

    void sendVoice(String account, VoiceInfo voice);

    void sendImage(String account, String title, String uri, int type);

    void sendExtMsg(String account, String label);

    void sendExtMsg(String account, String label, ResultCallback callback);

    /**
     * The FromFloat variants repeat the send, call-in and resend operations for the float entry
     * point, with the same parameters as their plain counterparts.
     */
    void sendTextFromFloat(String account, String message);

    void sendVoiceFromFloat(String account, VoiceInfo voice);

    void sendImageFromFloat(String account, String title, String uri, int type);

    void sendCallInMsgFromFloat(String account);

    void sendAcceptCallInMsgFromFloat(String account);

    void sendCallInMsg(String account);

    void sendAcceptCallInMsg(String account);

    void markAllBroadcastRead(String account);

    void insertLocalSysMessage(String account, String label);

    /**
     * getLatestHistory takes only an offset, while getHistory also takes an explicit limit.
     */
    void getLatestHistory(String account, int offset, ResultCallback callback);

    void getHistory(String account, int offset, int limit, ResultCallback callback);

    void mergeMsgHistoryToTable(List<ChatMessage> list);

    boolean isNeedDoMerge(List<OfficialAccount> list);

    List<ChatMessage> getBroadcastMsgList(String account, int label);

    ChatMessage getLastUnreadBroadcastMsg(String account);

    void resend(String account, ChatMessage msg);

    void resendFromFloat(String account, ChatMessage msg);

    void deleteMsg(String account, ChatMessage msg, ResultCallback callback);

    void deleteAllMsgByAccount(String account, ResultCallback callback);

    String getCurrentChattingAccount();

    boolean isChattingWith(String account);

    List<ChatMessage> getChattingMsgList(String account);

    /**
     * This is the only method that both returns a boolean and takes a callback.
     */
    boolean downloadAttachment(String account, int size, int msgId, String title, ResultCallback callback);

    void endChat();

    void pauseChat();

}
