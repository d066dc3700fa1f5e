package com.rennonix.ga.service.notice;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.ChapterInfo;

public interface INotificationEvent extends IEventHandler {
    /**
     * @param title     标题
     * @param content   内容
     * @param ring      提示音
     * @param vibrate   震动
     * @param light     灯光
     */
    void onNotification(String account, int notifyID, int shortId, String icon, String title, String content, boolean ring, boolean vibrate, boolean light);

    /**
     * @param ring      提示音
     * @param vibrate   震动
     * @param light     灯光
     */
    void onNotificationExtendMsg(String account, List<ChatMessage> messages, boolean ring, boolean vibrate, boolean light);

    /**
     * @param ring      提示音
     * @param vibrate   震动
     * @param light     灯光
     */
    void onNotificationTTActivityMsg(List<ChapterInfo> messages, int notifyID, boolean ring, boolean vibrate, boolean light);

    /**
     * NotifyService.onDestroy calls this by its name string through EventCenter. Renaming it would
     * silently break that call.
     */
    void onRemoveAllNotification();

    void onRemoveNotificationByType(int notifyID);

    void onRemoveNotificationByAccount(String account);

    /**
     * Removes a single notification identified by both the account and notifyID.
     */
    void onRemoveNotification(final String account, final int notifyID);

    void onRemoveAllImNotification();
}
