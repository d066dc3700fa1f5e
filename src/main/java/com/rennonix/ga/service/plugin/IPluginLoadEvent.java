/*
 * Declares plugin callbacks keyed by an int plugin id, plus a nested handler that takes a boolean
 * visibility flag when a tab changes.
 */
package com.rennonix.ga.service.plugin;

import com.rennonix.ga.base.events.IEventHandler;

public interface IPluginLoadEvent extends IEventHandler {
    /**
     * Only this callback carries an error code along with the plugin id.
     */
    void onPluginLoaded(int pluginId, int errcode);
    void onPluginIsReady(int pluginId);
    void onPluginIsFail(int pluginId);
    void onPluginOnOff(int pluginId);
    void onPluginStatusChange(int pluginId);

    public interface IHCTabChangeEvent extends IEventHandler {
        void onHCTabChange(boolean visible);
    }
}
