package com.rennonix.ga.service.config.stringtable;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Sent when the server string table has been updated, so shown texts can be read again.
 */
public interface IStringTableEvent extends IEventHandler {
    void updateString();
}
