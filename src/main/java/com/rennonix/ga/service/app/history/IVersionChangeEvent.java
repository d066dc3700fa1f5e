package com.rennonix.ga.service.app.history;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Sent after login when the app runs a version other than the one that ran before.
 */
public interface IVersionChangeEvent extends IEventHandler {
    void onVersionChange(int lastVersion, int nowVersion);
}
