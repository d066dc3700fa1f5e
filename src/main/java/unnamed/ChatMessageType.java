/*
 * Maps each chat message kind to the integer code returned by getType, with 0 for an unknown kind.
 */
package unnamed;

enum ChatMessageType {
    /** 消息类型 */
    UNKNOWN_MSG(0),
    TEXT_FROM_MSG(1),
    TEXT_TO_MSG(2),
    SYSTEM_MSG(3),
    AIR_TICKET_FROM_MSG(4),
    AIR_TICKET_TO_MSG(5);

    private int type;

    private ChatMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
