/*
 * Turns socket events into connection-state changes. On success it marks the core CONNECTED,
 * starts syncing, reports the address to NetCore and stays in receiveLoop. On each failure it
 * clears the saved address, marks the core DISCONNECTED, reports to NetCore and posts a delayed
 * 101 so tryConnectIfNeed tries again.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class ConnectionCoreListener implements SocketListener {
    final ConnectionCore connectionCore;

    ConnectionCoreListener(ConnectionCore connectionCore) {
        this.connectionCore = connectionCore;
    }

    @Override
    public void onConnected() {
        Log.i("ConnectionCore", "onConnected %s", toString());
        this.connectionCore.addressSaved = false;
        this.connectionCore.resetRetry();
        this.connectionCore.setState(ConnectionState.CONNECTED);
        // Cancels any pending retry now that the core is connected.
        this.connectionCore.handler.removeMessages(101);
        this.connectionCore.sender.startSync(true);
        // Must come before receiveLoop, which would otherwise exit at once if an earlier close
        // left closing set.
        this.connectionCore.closing.set(false);
        this.connectionCore.sender.blockSending();
        NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(202, this.connectionCore.socketManager.getPort(), 0, this.connectionCore.socketManager.getIp()));
        // Does not return until the connection ends, so the thread delivering onConnected is held
        // for the whole session.
        this.connectionCore.receiveLoop();
    }

    @Override
    public void onConnectFailed(int connFlag) {
        Log.i("ConnectionCore", "onConnectError");
        this.connectionCore.socketManager.clearSavedAddress();
        this.connectionCore.setState(ConnectionState.DISCONNECTED);
        NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(204, this.connectionCore.socketManager.getPort(), 0, this.connectionCore.socketManager.getIp()));
        this.connectionCore.sender.checkTimeouts();
        this.connectionCore.sender.retryRequests();
        this.connectionCore.handler.removeMessages(101);
        // The same connFlag is reposted after the backoff. retryCount is not reset here, so
        // repeated failures step the delay from 1000 ms up to the 5000 ms cap.
        this.connectionCore.handler.sendMessageDelayed(this.connectionCore.handler.obtainMessage(101, connFlag, 0), (long) this.connectionCore.getRetryDelay());
    }

    @Override
    public void onSocketError(int connFlag) {
        Log.i("ConnectionCore", "onDisconnected");
        this.connectionCore.socketManager.clearSavedAddress();
        this.connectionCore.setState(ConnectionState.DISCONNECTED);
        NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(204, this.connectionCore.socketManager.getPort(), 0, this.connectionCore.socketManager.getIp()));
        // After logout, addressLocked is set and the requests were already cleared, so they are
        // not requeued here.
        if (!this.connectionCore.socketManager.addressLocked) {
            this.connectionCore.sender.retryRequests();
        }
        this.connectionCore.handler.removeMessages(101);
        this.connectionCore.handler.sendMessageDelayed(this.connectionCore.handler.obtainMessage(101, connFlag, 0), (long) this.connectionCore.getRetryDelay());
    }

    @Override
    public void onTimeout() {
        Log.i("ConnectionCore", "onConnectTimeout");
        this.connectionCore.socketManager.clearSavedAddress();
        this.connectionCore.setState(ConnectionState.DISCONNECTED);
        NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(203, this.connectionCore.socketManager.getPort(), 0, this.connectionCore.socketManager.getIp()));
        this.connectionCore.sender.checkTimeouts();
        this.connectionCore.sender.retryRequests();
        this.connectionCore.handler.removeMessages(101);
        // Flag 4 passes through tryConnectIfNeed and connect to SocketManager.connect, which maps
        // it to 1, so the retry after a timeout moves to the next host.
        this.connectionCore.handler.sendMessageDelayed(this.connectionCore.handler.obtainMessage(101, 4, 0), (long) this.connectionCore.getRetryDelay());
    }
}
