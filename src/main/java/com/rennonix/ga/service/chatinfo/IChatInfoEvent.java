/*
 * Callbacks for chat session list changes: a whole replacement list, or one deleted session id.
 */
package com.rennonix.ga.service.chatinfo;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.SessionItem;

public interface IChatInfoEvent extends IEventHandler {
    void onChatListChanged(List<SessionItem> chatInfoList);

    public void onChatListDeleted(String sessionId);
}
