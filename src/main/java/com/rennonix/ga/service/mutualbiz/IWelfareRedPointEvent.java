package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The game welfare red point changed. Sent by OperationActivityManager.
 */
public interface IWelfareRedPointEvent extends IEventHandler {

    void update();
}
