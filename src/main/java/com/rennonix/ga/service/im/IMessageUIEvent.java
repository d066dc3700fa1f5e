/*
 * Declares UI-side listener interfaces, all extending IEventHandler, for a conversation's message
 * list changing or failing, with nested ones for night-time do-not-disturb changes, guild
 * broadcasts, float messages and new messages.
 */
package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.ChatMessage;

public interface IMessageUIEvent extends IEventHandler {

		void onMsgListChanged(String mid, List<ChatMessage> msgList);

	void onError(int type, String mid);

	public interface DisturbingAtNightChangedEvent extends IEventHandler {
	    void isAccountDisturbingAtNight(String account, boolean isDisturbingAtNight);
	}

	public interface GuildBroadcastEvent extends IEventHandler {
	    void onSendGuildBroadcast(String mid, ChatMessage msg);

	    void onReceiveGuildBroadcast(String mid, ChatMessage msg);
	}

	public interface NewFloatMessageEvent extends IEventHandler {
	    void onSendNewFloatMessage(String mid, ChatMessage msg);
	}

	public interface NewMessageEvent extends IEventHandler {
	    void onSendNewMessage(String mid, ChatMessage msg);

	    /**
	     * Received messages arrive as a list per call, while every send callback carries a single
	     * message.
	     */
	    void onReceiveNewMessage(String mid, List<ChatMessage> msgList);
	}
}
