package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Messages this user sent that await the server's answer, by receiver account and client id, so
 * an answer can be matched back to its message.
 */
class SendingMessageCache {
    final ChatMessageManager owner;
    private final Map<String, ChatMessage> messages = new ConcurrentHashMap<String, ChatMessage>();

    SendingMessageCache(ChatMessageManager owner) {
        this.owner = owner;
    }

    private static String key(String account, int clientMsgId) {
        return account + "#" + clientMsgId;
    }

    public void add(ChatMessage message) {
        messages.put(key(message.receiverAccount, message.contentIndex), message);
    }

    public ChatMessage get(String account, int clientMsgId) {
        return messages.get(key(account, clientMsgId));
    }

    public boolean contains(String account, int clientMsgId) {
        return messages.containsKey(key(account, clientMsgId));
    }

    public ChatMessage remove(String account, int clientMsgId) {
        return messages.remove(key(account, clientMsgId));
    }

    public void clear() {
        messages.clear();
    }
}
