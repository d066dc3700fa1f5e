/*
 * Wraps calls to the remote connection service held by NotifyService, each guarded by the same
 * check that the binder exists and is alive. Most calls ask NotifyService to rebind when that
 * check fails and then return a fallback: -100007 for most int results, 0 for the network state,
 * otherwise false or null; a RemoteException is logged and yields the same fallback. send splits a
 * payload into offset-tagged chunks, and saveSyncKey also reports read progress for two sync types
 * through ActivityService.
 */
package unnamed;

import android.os.RemoteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.NotifyService;

public class NotifyServiceProxy {
    /**
     * The instance handed to rebindConnectionFrom and setExiting, and used as the cookie for
     * sync-read callbacks.
     */
    final NotifyService service;

    public NotifyServiceProxy(NotifyService service) {
        this.service = service;
    }

    /**
     * Returns the remote getErrorCode result; -100007 means the binder was unavailable or the call
     * threw.
     */
    public int requestSyncCheck() {
        Log.d("NotifyService", "requestSyncCheck");
        if (NotifyService.getConnectionService() == null
                || !NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            NotifyService.rebindConnectionFrom(service);
            return -100007;
        }

        try {
            return NotifyService.getConnectionService().getErrorCode();
        } catch (RemoteException e) {
            Log.w("NotifyService", "fail to requestSyncCheck", e);
            return -100007;
        }
    }

    /**
     * True means only that the remote isActive(uid) call did not throw; setSessionKey follows the
     * same rule with isReachable(key).
     */
    public boolean setUid(int uid) {
        Log.i("NotifyService", "setUid " + uid);
        if (NotifyService.getConnectionService() == null
                || !NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            NotifyService.rebindConnectionFrom(service);
            return false;
        }

        try {
            NotifyService.getConnectionService().isActive(uid);
            return true;
        } catch (RemoteException e) {
            Log.w("NotifyService", "fail to set uid. %s", e);
            return false;
        }
    }

    public boolean setSessionKey(String key) {
        if (NotifyService.getConnectionService() == null
                || !NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            NotifyService.rebindConnectionFrom(service);
            return false;
        }

        try {
            NotifyService.getConnectionService().isReachable(key);
            return true;
        } catch (RemoteException e) {
            Log.w("NotifyService", "fail to save session key. %s", e);
            return false;
        }
    }

    /**
     * Stores the keys through setConfig; for types 6 and 8 it then reports read progress, which is
     * skipped if setConfig throws.
     */
    public void saveSyncKey(int uid, int type, int currentKey, int maxKey) {
        Log.i("NotifyService", "saveSyncKey uid " + uid + " type " + type + " currentKey "
                + currentKey + " maxKey " + maxKey);
        if (NotifyService.getConnectionService() == null
                || !NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            NotifyService.rebindConnectionFrom(service);
            return;
        }

        try {
            NotifyService.getConnectionService().setConfig(uid, type, currentKey, maxKey);
            if (type == 6 || type == 8) {
                reportSyncRead2(type, currentKey);
            }
        } catch (RemoteException e) {
            Log.w("NotifyService", "fail to save sync key. %s", e);
        }
    }

    /**
     * The service is passed as the callback cookie; the callback only logs the reply.
     */
    private void reportSyncRead2(int notifyType, int keyId) {
        ActivityService activityService = ManagerProxy.getManager(ActivityService.class);
        activityService.reportSyncRead(notifyType, keyId, new SyncReadCallback(this, service));
    }

    /**
     * Returns the last sendData result, which the log below treats as the sequence number. A
     * negative chunk result stops the loop and is returned as it is.
     */
    public int send(int cmd, byte[] data, long timeout) {
        int dataLen = data == null ? 0 : data.length;
        Log.i("NotifyService", "sending cmd: " + cmd + ", length: " + dataLen);
        // Stays -100007 if the binder is missing; set back to it if a remote call throws.
        int ret = -100007;
        if (NotifyService.getConnectionService() == null
                || !NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            NotifyService.rebindConnectionFrom(service);
        } else {
            int totalLen = dataLen;
            try {
                if (totalLen != 0) {
                    // send the payload in chunks, each tagged with its offset
                    int offset = 0;
                    // Example: if split yields pieces of 4 and 3 bytes, sendData is called with
                    // offsets 0 and then 4, each time with total 7.
                    for (byte[] chunk : ByteUtils2.split(data)) {
                        ret = NotifyService.getConnectionService().sendData(cmd, chunk, offset, totalLen, timeout);
                        if (ret < 0) {
                            break;
                        }
                        offset += chunk.length;
                        Log.v("NotifyService", "offset %d %d", ret, offset);
                    }
                } else {
                    // Null or empty data goes out as one call with offset 0 and total 0.
                    ret = NotifyService.getConnectionService().sendData(cmd, data, 0, totalLen, timeout);
                }
            } catch (RemoteException e) {
                // If any chunk throws, the send is reported as failed.
                Log.w("NotifyService", e.getMessage());
                ret = -100007;
            }
        }

        Log.i("NotifyService", "send cmd " + cmd + " seq " + ret);

        return ret;
    }

    /**
     * Returns the remote reportEvent result for the uid and token, or -100007 when unbound or when
     * the call throws; loginByName does the same through queryValue.
     */
    public int login(String uid, String token, long timeout) {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().reportEvent(uid, token, timeout);
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
            Log.d("NotifyService", "login, not bind");
        }
        return -100007;
    }

    public int loginByName(String uid, String token, long timeout) {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().queryValue(uid, token, timeout);
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
            Log.d("NotifyService", "login by name, not bind");
        }
        return -100007;
    }

    /**
     * False when unbound or when the call throws, so an unavailable binder reads as not logged in.
     */
    public boolean hasLogin() {
        boolean isOnline = false;
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                isOnline = NotifyService.getConnectionService().isRunning();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return isOnline;
    }

    /**
     * Falls back to 0, which NetworkType.valueOf maps to UNAVAILABLE.
     */
    public int getNetworkState() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().getStatus();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return 0;
    }

    /**
     * getToken, getLoginKey and getWebToken return null when unbound or on a RemoteException, so
     * callers must handle null.
     */
    public String getToken() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().getToken();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return null;
    }

    public String getLoginKey() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().getRegion();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return null;
    }

    public String getWebToken() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().getAddress();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return null;
    }

    /**
     * Returns the remote getMode result, or -100007 when unavailable.
     */
    public int getLastLoginUid() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                return NotifyService.getConnectionService().getMode();
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            NotifyService.rebindConnectionFrom(service);
        }
        return -100007;
    }

    /**
     * Unlike the calls above, resetConnection, logout and doIPC do not rebind when the
     * binder is unavailable; they only log.
     */
    public void resetConnection() {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                NotifyService.getConnectionService().reset();
                Log.i("NotifyService", "reset connection");
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            Log.w("NotifyService", "fail to reset connection.");
        }
    }

    /**
     * True only if the remote reset call completed; it issues the same reset as resetConnection.
     */
    public boolean logout() {
        boolean success = false;
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                NotifyService.getConnectionService().reset();
                success = true;
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            Log.w("NotifyService", "fail to logout.");
        }
        return success;
    }

    /**
     * The command is dropped, with a log, if the binder is unavailable or the call throws; no
     * result reaches the caller.
     */
    public void doIPC(int command, byte[] data) {
        if (NotifyService.getConnectionService() != null
                && NotifyService.getConnectionService().asBinder().isBinderAlive()) {
            try {
                Log.v("NotifyService", "send command :" + command);
                NotifyService.getConnectionService().writeBuffer(command, data);
            } catch (RemoteException e) {
                Log.w("NotifyService", e.getMessage());
            }
        } else {
            Log.w("NotifyService", "fail to send command :" + command);
        }
    }

    /**
     * This method only sets the service's exiting flag to true.
     */
    public void unbindBoth() {
        Log.i("NotifyService", "set exit flag");
        NotifyService.setExiting(service, true);
    }
}
