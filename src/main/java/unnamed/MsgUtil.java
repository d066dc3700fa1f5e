package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Helpers for batches of chat messages.
 */
public class MsgUtil {
    /**
     * Puts a session's newly stored messages in client id order, so the cache and the listeners
     * see them as they were written and the last of a kind is the newest.
     */
    public static void prepareMessages(String account, List<ChatMessage> messages) {
        Collections.sort(messages);
    }
}
