/*
 * Callback reporting a new importance value for a named process.
 */
package com.rennonix.ga.service.game;

import com.rennonix.ga.base.events.IEventHandler;

public interface IProcessImportanceEvent extends IEventHandler {

    void onProcessImportanceChangeUpdate(String process, int importance);
}
