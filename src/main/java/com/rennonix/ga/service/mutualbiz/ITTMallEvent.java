package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The TT mall entry (title, url) changed. Sent by OperationActivityManager.
 */
public interface ITTMallEvent extends IEventHandler {

    void updateTTMallInfo();
}
