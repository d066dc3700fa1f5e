/*
 * Lists the row layouts the message adapter can pick. Each code from 0 to 30 equals the constant's
 * declaration order. The adapter returns these codes as view types and uses the number of
 * constants as the view type count, so any new constant needs a code below that count.
 */
package unnamed;

public enum MessageViewType3 {
    UNKNOWN_MSG(0),
    TEXT_FROM_MSG(1),
    TEXT_TO_MSG(2),
    IMG_FROM_MSG(3),
    IMG_TO_MSG(4),
    VOICE_FROM_MSG(5),
    VOICE_TO_MSG(6),
    SYSTEM_MSG(7),
    PROGRESS(8),
    EXT_FROM_MSG(9),
    EXT_TO_MSG(10),
    EXP_FROM_MSG(11),
    EXP_TO_MSG(12),
    GUILD(13),
    BC_MSG(14),
    GUILD_ASST_APPLY_JOIN(15),
    GUILD_ASST_NOMINATE(16),
    GUILD_ASST_GIFT_PKG_RESULT(17),
    GUILD_ASST_QUIT_GUILD(18),
    SYSTEM_EXT_MSG(19),
    OFFICIAL_MESSAGE_SINGLE(20),
    OFFICIAL_MESSAGE_BUNCH(21),
    CALL_IN_MESSAGE(22),
    TEAM_VOICE_MESSAGE(23),
    CALL_IN_ACCEPT_FROM_MSG(24),
    CALL_IN_ACCEPT_TO_MSG(25),
    GROUP_JOIN_MSG(26),
    AIR_TICKET_FROM_MSG(27),
    AIR_TICKET_TO_MSG(28),
    GUILD_ASST_NOTIFY(29),
    OFFICIAL_MESSAGE_SINGLE_INSTALL(30);
    
    private int code;

    private MessageViewType3(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
