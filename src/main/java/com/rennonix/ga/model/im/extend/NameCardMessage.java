package com.rennonix.ga.model.im.extend;

/**
 * A user's (type 0) or guild's (type 1) card sent into a chat: the shown name, the guild's shown
 * id and the user's remark.
 */
public class NameCardMessage extends ExtendedMessage {
    private String name = "";
    private String accountID = "";
    private String accountAlias = "";

    public NameCardMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static NameCardMessage create(int messageType, String account, String content, String name,
            String accountID, String accountAlias) {
        NameCardMessage message = new NameCardMessage(messageType, account, content);
        message.name = name;
        message.accountID = accountID;
        message.accountAlias = accountAlias;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getAccountAlias() {
        return accountAlias;
    }
}
