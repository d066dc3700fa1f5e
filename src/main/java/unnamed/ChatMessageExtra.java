package unnamed;

/**
 * Data decoded from a ChatMessage's extraBytes by message type; see ChatMessage.getExtra.
 */
public interface ChatMessageExtra {
}
