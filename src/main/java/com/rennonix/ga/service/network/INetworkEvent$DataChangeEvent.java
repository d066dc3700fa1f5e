package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.PushPacket;
import unnamed.SyncItem;

public interface INetworkEvent$DataChangeEvent extends IEventHandler {

    void onPush(PushPacket pushPacket);

    /**
     * Sync and syncing-back callbacks carry the request id so results match their requests.
     */
    void onSync(int syncRequestId, List<SyncItem> items);

    void onSyncingBack(int syncRequestId, List<SyncItem> items);

    void onResp(int resRequestId, int error, int errorCode, byte[] respinfo, byte[] userCookie);

    void onInternalNotify(int syncType, byte[] items);
}
