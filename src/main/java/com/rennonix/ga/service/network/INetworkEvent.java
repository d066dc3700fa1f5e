/*
 * Groups the network-layer listener interfaces: data arriving by push, sync, sync-back or request
 * response, session and connectivity changes, server connect and disconnect, and sync-back
 * progress.
 */
package com.rennonix.ga.service.network;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.PushPacket;
import unnamed.SyncItem;
import unnamed.AutoLoginFailInfo;
import unnamed.NetworkType;

/**
 * Holder with no members of its own; the network listeners are the interfaces nested here.
 */
public interface INetworkEvent {

    public interface DataChangeEvent extends IEventHandler {

        void onPush(PushPacket pushPacket);

        /**
         * onSync and onSyncingBack both carry the sync request id next to the items, so items can
         * be tied to the request that produced them.
         */
        void onSync(int syncRequestId, List<SyncItem> items);

        void onSyncingBack(int syncRequestId, List<SyncItem> items);

        /**
         * The response body and the user cookie arrive as raw byte arrays, next to the request id
         * and two separate error values.
         */
        void onResp(int resRequestId, int error, int errorCode, byte[] respinfo, byte[] userCookie);

        void onInternalNotify(int syncType, byte[] items);
    }

    public interface NetworkStateChangeEvent extends IEventHandler {

        void onSessionTimeout();

        void onKicked(String reason);

        void onAutoLoginFailed(AutoLoginFailInfo info);

        void onNetworkStateChange(NetworkType oldnType, NetworkType newType);
    }

    public interface ServerConnectStateChangeEvent extends IEventHandler {

        void onServerConnected();

        void onServerDisconnected();
    }

    public interface SyncBackProgressEvent extends IEventHandler {
        void onSyncBackProgress(int progress);

        void onSyncBackComplete();

        void onSyncBackTimeout();
    }
}
