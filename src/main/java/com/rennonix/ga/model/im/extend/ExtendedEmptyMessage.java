package com.rennonix.ga.model.im.extend;

/**
 * An extended message of a type this version doesn't know: only its account and content.
 */
public class ExtendedEmptyMessage extends ExtendedMessage {
    public ExtendedEmptyMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }
}
