package com.rennonix.ga.model.im.extend;

/**
 * A link shared into a chat: the link, its picture and the kind of share.
 */
public class ShareMessage extends ExtendedMessage {
    public String link = "";
    public String imageUrl = "";
    public int shareType;

    public ShareMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static ShareMessage create(int messageType, String account, String content, String link,
            String imageUrl, int shareType) {
        ShareMessage message = new ShareMessage(messageType, account, content);
        message.link = link;
        message.imageUrl = imageUrl;
        message.shareType = shareType;
        return message;
    }
}
