/*
 * Event handler interface with one callback, onMemoryLow, taking no arguments.
 */
package com.rennonix.ga.service.app;

import com.rennonix.ga.base.events.IEventHandler;

public interface IMemoryEvent extends IEventHandler {
    void onMemoryLow();
}
