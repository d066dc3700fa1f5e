/*
 * Receives callbacks from the connection service and turns them into listener updates and
 * EventCenter broadcasts. Packet callbacks may arrive in pieces: onPacket gathers them in
 * respChunks and dataChunks, which persist across calls, and once both payloads are complete
 * dispatchResponse routes the joined bytes by command number. Sync batches (command 32) are
 * grouped by type and passed to ManagerProxy.onSync. handleSyncBack may raise progress or
 * completion events and re-arms or cancels a 10-second sync-back timeout. The new sync key is
 * saved later on the main thread through SyncKeySaver.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.IConnectionEvent;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager2 extends NotifyServiceStub {
    /**
     * Null until setListener is called; while null, status and notice updates skip the listener
     * and onPacket drops every packet.
     */
    private NetworkManager listener = null;
    private List<Object> pendingObjects = new ArrayList<Object>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only to post and cancel syncBackTimeoutTask.
     */
    private Handler syncHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks can cancel the pending timeout before each
     * re-post.
     */
    private Runnable syncBackTimeoutTask = new SyncBackTimeoutTask(this);

    /**
     * Pieces of the current packet's two payloads, in arrival order; reset when a piece arrives
     * with both offsets zero, and joined once the packet is complete.
     */
    private List<byte[]> respChunks = new ArrayList<byte[]>();
    private List<byte[]> dataChunks = new ArrayList<byte[]>();

    NetworkManager2() {
    }

    public NetworkManager getListener() {
        return listener;
    }

    /**
     * Replacing the listener also empties pendingObjects.
     */
    public void setListener(NetworkManager listener) {
        this.listener = listener;
        pendingObjects.clear();
    }

    /**
     * Maps status 0 to 3 onto UNAVAILABLE, WIFI, MOBILE and OTHER; any other value, for example 7
     * or -1, is reported as WIFI. Nothing is reported without a listener.
     */
    @Override
    public void onStatus(int status) {
        if (getListener() != null) {
            NetworkType type = NetworkType.UNAVAILABLE;
            switch (status) {
                case 0:
                    type = NetworkType.UNAVAILABLE;
                    break;
                case 1:
                    type = NetworkType.WIFI;
                    break;
                case 2:
                    type = NetworkType.MOBILE;
                    break;
                case 3:
                    type = NetworkType.OTHER;
                    break;
                default:
                    type = NetworkType.WIFI;
                    break;
            }
            getListener().onNetworkStateChange(type);
        }
    }

    /**
     * A null reason is stored on the listener as an empty string but is broadcast to onKicked as
     * null; notifications are cleared before the kicked event goes out.
     */
    @Override
    public void onNotice(String reason) {
        if (getListener() != null) {
            getListener().setKickedInfo(reason == null ? "" : reason);
        }
        Log.i("NetworkManager", "onKicked reason=" + reason);
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
        EventCenter.notifyClients(INetworkEvent.NetworkStateChangeEvent.class, "onKicked", reason);
        NotifyHelper.notifyOnKick();
    }

    /**
     * Logs and broadcasts onSessionTimeout, after asking clients to remove all notifications.
     */
    @Override
    public void onConnected() {
        Log.i("NetworkManager", "onSessionTimeout");
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
        EventCenter.notifyClients(INetworkEvent.NetworkStateChangeEvent.class, "onSessionTimeout");
    }

    /**
     * Treated as an auto-login failure: the code and message go to the listener if one is set,
     * and, wrapped in AutoLoginFailInfo, to onAutoLoginFailed subscribers even without a listener.
     */
    @Override
    public void onMessage(int err, String msg) {
        Log.i("NetworkManager", "onAutoLoginFailed err=" + err);
        if (getListener() != null) {
            getListener().setAutoLoginFailInfo(err, msg);
        }
        AutoLoginFailInfo info = new AutoLoginFailInfo();
        info.code = err;
        info.msg = msg;
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
        EventCenter.notifyClients(INetworkEvent.NetworkStateChangeEvent.class, "onAutoLoginFailed", info);
    }

    @Override
    public void onResult(int result, String uid, int error) {
        EventCenter.notifyClients(IConnectionEvent.class, "onConnectionStateChange", result, uid,
                error);
    }

    @Override
    public void onPacket(int result, int seq, int cmd, byte[] resp, int respOffset, int respTotal, byte[] data, int dataOffset, int dataTotal) {
        // Logs once per packet, on its first piece.
        if (respOffset == 0 && dataOffset == 0) {
            Log.d("NetworkManager", "NetworkManager onReceive result " + result + " seq " + seq + " cmd " + cmd + " resp " + (resp != null ? resp.length : 0));
        }
        // Without a listener each piece is dropped, including pieces of a partly received packet.
        if (getListener() == null) {
            Log.w("NetworkManager", "no useable network manager, drops rev. result %d seq %d cmd %d", result, seq, cmd);
            return;
        }

        // a packet may arrive in chunks; collect them until both payloads are complete
        if (respOffset == 0 && dataOffset == 0) {
            Log.d("111xxx", "clear");
            // A piece with both offsets zero starts a new packet, so pieces left over from an
            // unfinished packet are discarded here.
            respChunks.clear();
            dataChunks.clear();
        }
        // A null payload or one whose total is 0 adds no piece, so join sees only real pieces.
        if (resp != null && respTotal != 0) {
            respChunks.add(resp);
        }
        if (data != null && dataTotal != 0) {
            dataChunks.add(data);
        }

        // A payload is complete when this piece ends at its total. Example: respTotal 10 arriving
        // as 6 bytes at offset 0, then 4 bytes at offset 6; the first call gives 6 != 10 and
        // waits, the second gives 4 + 6 = 10 and dispatches the joined 10 bytes. A null payload
        // counts as complete. This relies on pieces arriving in order.
        if (resp == null || resp.length + respOffset == respTotal) {
            if (data == null || data.length + dataOffset == dataTotal) {
                dispatchResponse(result, seq, cmd, ByteUtils2.join(respChunks), ByteUtils2.join(dataChunks));
            }
        }
    }

    /**
     * Forwards the type and bytes unchanged as onInternalNotify.
     */
    @Override
    public void onData(int type, byte[] data) {
        EventCenter.notifyClients(INetworkEvent.DataChangeEvent.class, "onInternalNotify", type, data);
    }

    /**
     * onFlush and onClose each raise one ServerConnectStateChangeEvent: onServerDisconnected here,
     * onServerConnected in onClose.
     */
    @Override
    public void onFlush() {
        EventCenter.notifyClients(INetworkEvent.ServerConnectStateChangeEvent.class, "onServerDisconnected");
    }

    @Override
    public void onClose() {
        EventCenter.notifyClients(INetworkEvent.ServerConnectStateChangeEvent.class, "onServerConnected");
    }

    /**
     * Routes a complete packet by cmd: 32 is a sync batch, 6 a PushPacket, 4 a PushDataMessage, 9
     * a plugin transmission, and anything else goes to ManagerProxy.onResponse. Only that last
     * branch receives seq and the data payload.
     */
    private void dispatchResponse(int result, int seq, int cmd, byte[] resp, byte[] data) {
        if (cmd == 32) {
            if (result != 0) {
                Log.w("NetworkManager", "fail to check sync. result = " + result);
            } else {
                // Relies on the listener checked in onPacket before dispatch.
                ResponseBatch respBatch = getListener().parseRespData(ResponseBatch.class, resp);
                if (respBatch != null) {
                    if (respBatch.baseResp.code != 0) {
                        Log.e("NetworkManager", "sync error: ret %d cmd %d", respBatch.baseResp.code, cmd);
                    } else {
                        // Items are handed out before the key save is posted, and the save itself
                        // runs later on the main looper.
                        SparseArray<List<SyncItem>> groups = ResponseGrouper.groupResponses(respBatch);
                        handleSyncBack(groups, respBatch.currentKey, respBatch.syncType);
                        postSyncKey(respBatch.maxKey, respBatch.currentKey, respBatch.syncType);
                    }
                }
            }
        } else if (cmd == 6) {
            // An empty or null push payload is skipped without parsing; a parse error is logged
            // and the packet dropped.
            if (resp != null && resp.length > 0) {
                try {
                    PushPacket packet = PushPacket.parseFrom(resp);
                    if (packet != null) {
                        ManagerProxy.onPush(packet);
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    Log.e("NetworkManager", e);
                }
            }
        } else if (cmd == 4) {
            try {
                PushDataMessage message = PushDataMessage.parseFrom(resp);
                if (message != null) {
                    ManagerProxy.onNotify(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e("NetworkManager", e);
            }
        } else if (cmd == 9) {
            // Ignored if no plugin manager is registered.
            PluginApi pluginManager = ManagerProxy.getManager(PluginApi.class);
            if (pluginManager != null) {
                pluginManager.onTransmissionPush(resp);
            }
        } else {
            ManagerProxy.onResponse(result, seq, cmd, resp, data);
        }
    }

    private void postSyncKey(int maxKey, int currentKey, int type) {
        // SyncKeySaver takes its arguments in the order maxKey, type, currentKey.
        mainHandler.post(new SyncKeySaver(this, maxKey, type, currentKey));
    }

    /**
     * The ret parameter receives the batch's syncType, and only the value 11 reports progress or
     * completion. The stored and current markers read from the NetworkManager bound the sync-back
     * range.
     */
    private void handleSyncBack(SparseArray<List<SyncItem>> groups, int syncKey, int ret) {
        NetworkManager manager = (NetworkManager) ManagerProxy.getManager(INetworkManager.class);

        boolean isSyncingBack = manager.isSyncingBack();
        int startKey = manager.storedSyncMarker;
        int endKey = manager.currentSyncMarker;
        for (int i = 0; i < groups.size(); i++) {
            int type = groups.keyAt(i);
            List<SyncItem> items = groups.get(type);
            // While syncing back, each group pushes the 10-second timeout forward; otherwise any
            // pending timeout is cancelled. With no groups the timer is left as it was.
            if (isSyncingBack) {
                syncHandler.removeCallbacks(syncBackTimeoutTask);
                syncHandler.postDelayed(syncBackTimeoutTask, 10000L);
            } else {
                syncHandler.removeCallbacks(syncBackTimeoutTask);
            }
            // The last argument is true only when not syncing back.
            ManagerProxy.onSync(type, items, !isSyncingBack);
        }
        if (ret == 11 && isSyncingBack) {
            // Example: startKey 100, endKey 300 and syncKey 250 give 150 / 200 * 100 = 75; a
            // syncKey of 350 gives 125, which is clamped to 100.
            int progress = (int) ((syncKey - startKey) * 1.0f / ((endKey - startKey) * 1.0f) * 100);
            if (progress > 100) {
                progress = 100;
            }
            Log.v("NetworkManager", "syncBack " + progress + "%");
            EventCenter.notifyClients(INetworkEvent.SyncBackProgressEvent.class, "onSyncBackProgress", progress);
        }

        // Completion fires once: syncBackNeeded is set true here, which blocks this branch until
        // it is reset elsewhere, and the pending timeout is cancelled. This branch does not
        // require isSyncingBack.
        if (ret == 11 && syncKey >= endKey && !manager.syncBackNeeded) {
            syncHandler.removeCallbacks(syncBackTimeoutTask);
            manager.syncBackNeeded = true;
            EventCenter.notifyClients(INetworkEvent.SyncBackProgressEvent.class, "onSyncBackComplete");
        }
    }
}
