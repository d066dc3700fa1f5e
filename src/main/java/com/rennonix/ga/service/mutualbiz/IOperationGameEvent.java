package com.rennonix.ga.service.mutualbiz;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * The operation game changed. Sent by OperationActivityManager.
 */
public interface IOperationGameEvent extends IEventHandler {

    void updateOperationGame();
}
