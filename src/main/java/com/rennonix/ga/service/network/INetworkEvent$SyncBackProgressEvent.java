package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

public interface INetworkEvent$SyncBackProgressEvent extends IEventHandler {
    /**
     * Progress, completion and timeout each have their own callback.
     */
    void onSyncBackProgress(int progress);

    void onSyncBackComplete();

    void onSyncBackTimeout();
}
