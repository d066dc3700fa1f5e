package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.ChatMessage;

public interface IMessageUIEvent extends IEventHandler {

		/**
		 * Delivers the message list of the conversation identified by mid.
		 */
		void onMsgListChanged(String mid, List<ChatMessage> msgList);

	void onError(int type, String mid);
}
