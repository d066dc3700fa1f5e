/*
 * Declares listener interfaces, both extending IEventHandler, for a conversation's last message
 * and unread count changing and for the result of an attachment download.
 */
package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ChatMessage;

public interface IMessageEvent extends IEventHandler {

	void onLastMsgChanged(String account, ChatMessage lastMsg, int msgUnReadNum, int msgType);

	/**
	 * 附件下载回调
	 *
	 */
	public interface AttachmentEvent extends IEventHandler {
	    void onAttachmentDownload(int result, String desKey, String clientExtra, int messageId, String denyTip, String peerId, boolean updateFile);
	}
}
