package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * State of the link to the network process and the server: 0 disconnected, 1 connecting,
 * 2 connected (with host and port), 3 network process unbound, 4 network process bound.
 */
public interface IConnectionEvent extends IEventHandler {

    void onConnectionStateChange(int state, String host, int port);
}
