package com.rennonix.ga.service.plugindelegate;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Events a plugin raises through its delegate.
 */
public interface IPluginEvent extends IEventHandler {

    /**
     * The plugin's own tab bar moved to index (IPluginDelegate.performTabChange).
     */
    void onTabIndexChange(int pluginId, int index);
}
