package com.rennonix.ga.service.plugin;

import com.rennonix.ga.base.events.IEventHandler;

public interface IPluginLoadEvent$IHCTabChangeEvent extends IEventHandler {
    void onHCTabChange(boolean visible);
}
