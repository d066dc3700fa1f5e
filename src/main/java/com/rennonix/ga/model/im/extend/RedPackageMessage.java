/*
 * Carries a red gift package as a chat message. The gift id, package id and title are private and
 * set only through create. After that, other classes can read them through the getters but cannot
 * change them.
 */
package com.rennonix.ga.model.im.extend;

/**
 * A red gift package sent into a chat: the gift, the package and the package's title.
 */
public class RedPackageMessage extends ExtendedMessage {
    private int giftId;
    private int redPackageId;
    private String giftTitle = "";

    /**
     * Without create, both ids stay 0 and the title stays empty.
     */
    public RedPackageMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static RedPackageMessage create(int messageType, String account, String content, int giftId,
            int redPackageId, String giftTitle) {
        RedPackageMessage message = new RedPackageMessage(messageType, account, content);
        message.giftId = giftId;
        message.redPackageId = redPackageId;
        message.giftTitle = giftTitle;
        return message;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getRedPackageId() {
        return redPackageId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }
}
