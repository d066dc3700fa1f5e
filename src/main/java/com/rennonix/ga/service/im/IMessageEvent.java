package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ChatMessage;

/**
 * Listener for changes to a conversation's last message and its unread count.
 */
public interface IMessageEvent extends IEventHandler {

	void onLastMsgChanged(String account, ChatMessage lastMsg, int msgUnReadNum, int msgType);

}
