/*
 * Stand-in for the app's backend server, which can't be had: what it tells a client for the
 * pop-ups of its home screen (the root-alert setting of the sync check).
 */
package standin.backend;

import unnamed.SyncCheckResponse;

/**
 * Settings behind home's pop-ups, sent with each sync check (cmd 74).
 */
public class HomeBackend {

    /** Root-alert setting: bit 2 set (2, 3) warns rooted devices; 0 sends none (the client keeps its own). */
    private int rootAlert;

    /** Sets the root-alert setting that the next sync checks carry. */
    public synchronized void setRootAlert(int state) {
        rootAlert = state;
        BackendServer.log("root alert setting %d", state);
    }

    /** Adds home's settings to a sync check answer. */
    synchronized void addToSyncCheck(SyncCheckResponse resp) {
        resp.rootAlertVersion = rootAlert;
    }
}
