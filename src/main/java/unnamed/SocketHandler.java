/*
 * Runs on SocketManager's Conn_Thread: message 1 chooses a host and port and starts a connect, and
 * message 2 closes the socket. A persisted address is always used when present. Otherwise the
 * current entries of the host and port queues are taken, and unless addressLocked is set, bit 1 of
 * arg1 advances the host queue and bit 4 the port queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.util.Log;

import java.nio.channels.UnresolvedAddressException;

class SocketHandler extends Handler {
    final SocketManager socketManager;

    SocketHandler(SocketManager socketManager, Looper looper) {
        super(looper);
        this.socketManager = socketManager;
    }

    @Override
    public void handleMessage(Message msg) {
        String address;
        int port;
        switch (msg.what) {
            case 1:
                // Pending duplicate connect requests are dropped so only this one runs.
                removeMessages(1);
                int flag = msg.arg1;
                if (this.socketManager.hasSavedAddress()) {
                    address = this.socketManager.getSavedIp();
                    port = this.socketManager.getSavedPort();
                } else {
                    address = this.socketManager.hosts.peek();
                    port = this.socketManager.ports.peek().intValue();
                    if (!this.socketManager.addressLocked) {
                        boolean useNextHost = (flag & 1) > 0;
                        boolean useNextPort = (flag & 4) > 0;
                        if (useNextHost && useNextPort) {
                            Log.d("ConnectionCore", "[BaseSocket] next address & next port");
                            address = this.socketManager.hosts.next();
                            port = this.socketManager.ports.next().intValue();
                        } else if (useNextHost) {
                            Log.d("ConnectionCore", "[BaseSocket] next address");
                            address = this.socketManager.hosts.next();
                            // Advancing one queue can carry into the other. With flag 1, a host
                            // queue reporting isWrapped also moves the port on; with flag 4, a
                            // wrapped port queue also moves the host on.
                            if (this.socketManager.hosts.isWrapped()) {
                                port = this.socketManager.ports.next().intValue();
                            }
                        } else if (useNextPort) {
                            Log.d("ConnectionCore", "[BaseSocket] next port");
                            port = this.socketManager.ports.next().intValue();
                            if (this.socketManager.ports.isWrapped()) {
                                address = this.socketManager.hosts.next();
                            }
                        }
                    }
                }
                try {
                    // The lock set by logout applies to this one address choice only, since it is
                    // cleared before every attempt.
                    this.socketManager.addressLocked = false;
                    this.socketManager.socketClient.connect(address, port, false, 10000);
                    return;
                } catch (UnresolvedAddressException e) {
                    // An unresolved name retries after 1000 ms with flag 1. That moves to the next
                    // host unless a saved address or the lock pins it.
                    sendMessageDelayed(obtainMessage(1, 1, 0), 1000);
                    return;
                }
            case 2:
                this.socketManager.socketClient.close();
                return;
            default:
                return;
        }
    }
}
