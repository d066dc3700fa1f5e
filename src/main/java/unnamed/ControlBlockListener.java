package unnamed;

/**
 * Progress of a control block that asks an official account for its newest message.
 */
public interface ControlBlockListener {
    void onMessageUpdate(int updateType);

    void onMessageResult(int resultCode, String errMsg, int unreadCount, boolean hasMore);
}
