/*
 * Base type for rich chat messages that carry a numeric type code plus account and content
 * strings; ExtendedMessageTypeAdapter uses the type code to choose which subclass to build when
 * reading JSON.
 */
package com.rennonix.ga.model.im.extend;

public abstract class ExtendedMessage {
    /**
     * Each display label is paired with the type code on the following line;
     * SHARE_MESSAGE_INTERNAL has a code but no label.
     */
    public static final String PERSONAL_NAME_CARD = "个人名片";
    public static final int PERSONAL_NAME_CARD_MESSAGE = 0x0;
    public static final String GUILD_NAME_CARD = "公会名片";
    public static final int GUILD_NAME_CARD_MESSAGE = 0x1;
    public static final String RED_GIFT_PACKAGE = "礼包红包";
    public static final int RED_GIFT_PACKAGE_MESSAGE = 0x2;
    public static final String GAME_CIRCLE_DETAIL = "游戏群详情";
    public static final int GAMECIRCLE_DETAIL_MESSAGE = 0x3;
    public static final int SHARE_MESSAGE_INTERNAL = 0x4;


    /**
     * Values 0 to 4 match the *_MESSAGE constants; other codes are still accepted, and the adapter
     * reads them back as an empty message.
     */
    private int messageType;

    private String account = "";

    private String content = "";

    /**
     * Protected so that only subclasses construct instances, each passing its own type code.
     */
    protected ExtendedMessage(int messageType, String account, String content) {
        this.messageType = messageType;
        this.account = account;
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getAccount() {
        return account;
    }

    public String getContent() {
        return content;
    }

    public void setMessageType(int messageType_) {
        messageType = messageType_;
    }

    public void setAccount(String account_) {
        account = account_;
    }

    public void setContent(String content_) {
        content = content_;
    }

    @Override
    public String toString() {
        return "[ty = " + messageType + "; acc = " + account + "; c = " + content + "]";
    }
}
