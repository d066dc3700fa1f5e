package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.AutoLoginFailInfo;
import unnamed.NetworkType;

public interface INetworkEvent$NetworkStateChangeEvent extends IEventHandler {

    void onSessionTimeout();

    void onKicked(String reason);

    void onAutoLoginFailed(AutoLoginFailInfo info);

    /**
     * Receives both the previous and the new network type.
     */
    void onNetworkStateChange(NetworkType oldnType, NetworkType newType);
}
