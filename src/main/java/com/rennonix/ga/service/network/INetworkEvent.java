package com.rennonix.ga.service.network;

/**
 * Empty holder; the network listeners are the INetworkEvent$-prefixed interfaces.
 */
public interface INetworkEvent {

}
