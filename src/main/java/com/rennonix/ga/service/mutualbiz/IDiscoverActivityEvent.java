package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The discover activity changed. Sent by OperationActivityManager.
 */
public interface IDiscoverActivityEvent extends IEventHandler {

    void updateDiscoverActivity();
}
