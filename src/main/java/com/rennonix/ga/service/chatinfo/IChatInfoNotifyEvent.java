/*
 * Notification callbacks that add, update, retitle or remove chat info entries, each keyed by a
 * session id.
 */
package com.rennonix.ga.service.chatinfo;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.Collection;

import unnamed.ChatInfoData;

public interface IChatInfoNotifyEvent extends IEventHandler {
    public void notifyAddChatInfo(String sessionId, ChatInfoData chatInfo, int chatType, int updateUnreadFlag);

    /**
     * Unlike notifyAddChatInfo, this takes an account and message text instead of a ChatInfoData,
     * and passes chatType after the unread flag.
     */
    public void notifyAddChatInfoByAccount(String sessionId, String account, String msgText, int updateUnreadFlag, int chatType);

    public void notifyRemoveChatInfo(String sessionId);

    public void notifyUpdateChatInfoTitle(String sessionId, String title);

    /**
     * Batch form carrying a collection of entries for one session.
     */
    public void notifyUpdateChatInfos(String sessionId, Collection<ChatInfoData> chatInfos);

    public void notifyUpdateChatInfo(String sessionId, ChatInfoData chatInfo, int chatType, int updateUnreadFlag);
}
