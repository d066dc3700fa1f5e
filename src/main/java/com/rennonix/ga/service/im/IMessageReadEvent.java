/*
 * Event handler notified by qId of messages marked read or unread.
 */
package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

public interface IMessageReadEvent extends IEventHandler {
    void onMarkMsgRead(String qId);

    void onMarkMsgUnread(String qId);
}
