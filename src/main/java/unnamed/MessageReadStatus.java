/*
 * The two read states passed to ChatListApi.markReadStatus for a chat.
 */
package unnamed;

public enum MessageReadStatus {
    READ,
    UNREAD;

    private MessageReadStatus() {
    }
}
