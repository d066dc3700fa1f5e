package unnamed;

/**
 * What a chat list entry is made from, such as a chat's last ChatMessage.
 */
public interface ChatInfoData {
}
