/*
 * Carries a game circle topic as a chat message. create builds it with the base message fields and
 * then sets the icon, circle, topic and topic type. The constructor alone leaves those at an empty
 * string and zero.
 */
package com.rennonix.ga.model.im.extend;

/**
 * A game circle topic sent into a chat: the circle's icon, the circle and the topic.
 */
public class GameCircleDetailMessage extends ExtendedMessage {
    public String iconUrl = "";
    public int circleId;
    public int topicId;
    public int topicType;

    public GameCircleDetailMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static GameCircleDetailMessage create(int messageType, String account, String content, String iconUrl,
            int circleId, int topicId, int topicType) {
        GameCircleDetailMessage message = new GameCircleDetailMessage(messageType, account, content);
        message.iconUrl = iconUrl;
        message.circleId = circleId;
        message.topicId = topicId;
        message.topicType = topicType;
        return message;
    }
}
