package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Callbacks for gaining and losing the server connection.
 */
public interface INetworkEvent$ServerConnectStateChangeEvent extends IEventHandler {

    void onServerConnected();

    void onServerDisconnected();
}
