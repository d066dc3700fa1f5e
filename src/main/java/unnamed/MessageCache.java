package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages of one chat held in memory while it is open, keyed by client id (contentIndex).
 */
public class MessageCache {
    private final Map<Integer, ChatMessage> messages = new ConcurrentHashMap<Integer, ChatMessage>();

    /**
     * Replaces any message with the same client id.
     */
    public void put(ChatMessage message) {
        messages.put(message.contentIndex, message);
    }

    public ChatMessage getMessage(int clientMsgId) {
        return messages.get(clientMsgId);
    }

    public boolean contains(int clientMsgId) {
        return messages.containsKey(clientMsgId);
    }

    /**
     * A live view in no particular order; callers copy and sort it.
     */
    public Collection<ChatMessage> getAll() {
        return messages.values();
    }

    public ChatMessage remove(Integer clientMsgId) {
        return messages.remove(clientMsgId);
    }

    public void clear() {
        messages.clear();
    }
}
