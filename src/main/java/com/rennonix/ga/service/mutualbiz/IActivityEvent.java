package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The operation activities (banners) changed. Sent by OperationActivityManager.
 */
public interface IActivityEvent extends IEventHandler {

    void updateActivity();
}
