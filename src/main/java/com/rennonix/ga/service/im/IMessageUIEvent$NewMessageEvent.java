package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.ChatMessage;

public interface IMessageUIEvent$NewMessageEvent extends IEventHandler {
    void onSendNewMessage(String mid, ChatMessage msg);

    /**
     * Received messages arrive as a list, while a sent message comes singly.
     */
    void onReceiveNewMessage(String mid, List<ChatMessage> msgList);
}
