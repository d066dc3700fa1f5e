/*
 * Owns the socket client, the rotating host and port queues, and the server address persisted in
 * the svr_inf preferences. Connect requests are mapped to a rotation flag and handed to
 * SocketHandler on a dedicated Conn_Thread, while send, receive and close go straight to the
 * socket client. A persisted address replaces the queues at construction, and clearSavedAddress
 * removes it unless addressLocked is set.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;

import java.io.IOException;

class SocketManager {
    /**
     * Set by logout and cleared by SocketHandler before each attempt. While it is set,
     * clearSavedAddress does nothing and the queues are not advanced.
     */
    boolean addressLocked = false;
    CircularQueue<String> hosts;
    CircularQueue<Integer> ports;
    private Handler handler;
    private String savedIp;
    private int savedPort;
    ConnectionSocket socketClient;

    public SocketManager(String[] hosts, Integer[] ports, SocketListener listener, SocketListener2 dataListener) {
        // With null or empty host or port arrays nothing is built, and the queues, handler and
        // socket client stay null.
        if (hosts != null && ports != null && hosts.length != 0 && ports.length != 0) {
            this.hosts = new CircularQueue<>(hosts);
            this.ports = new CircularQueue<>(ports);
            this.socketClient = new ConnectionSocket();
            this.socketClient.setListener(listener);
            this.socketClient.setListener(dataListener);
            if (TextUtils.isEmpty(this.savedIp) || this.savedPort <= 0) {
                // Loads the persisted address. A missing ip reads as empty and a missing port as
                // 0, which hasSavedAddress treats as no address.
                PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("svr_inf");
                this.savedIp = prefs.getString("ip", "");
                this.savedPort = prefs.getInt("port", 0);
            }
            // The setting, when present, is the only address tried, also after it is cleared.
            if (hasSavedAddress()) {
                this.hosts = new CircularQueue<>(new String[]{this.savedIp});
                this.ports = new CircularQueue<>(new Integer[]{this.savedPort});
            }
            HandlerThread handlerThread = new HandlerThread("Conn_Thread");
            handlerThread.start();
            this.handler = new SocketHandler(this, handlerThread.getLooper());
        }
    }

    public int send(OutgoingData data) {
        return this.socketClient.send(data);
    }

    public boolean isConnected() {
        return this.socketClient.isConnected();
    }

    public void receive(long timeout) throws IOException {
        this.socketClient.pollEvents(timeout);
    }

    public void connect(int flag) {
        // Maps a caller's flag to SocketHandler's rotation bits. 3, 5 and 6 become 4 (next port),
        // 0 stays 0 (current address), and any other value, 4 included, becomes 1 (next host).
        if (flag == 3 || flag == 5 || flag == 6) {
            flag = 4;
        } else if (flag != 0) {
            flag = 1;
        }
        this.handler.sendMessage(this.handler.obtainMessage(1, flag, 0));
    }

    public void close() {
        this.socketClient.close();
    }

    final String getIp() {
        return this.socketClient.getHost();
    }

    final int getPort() {
        return this.socketClient.getPort();
    }

    /**
     * Writes only a non-empty ip with a positive port that differs from the loaded one, in a
     * single commit. savedIp and savedPort in memory are left unchanged.
     */
    final void saveAddress(String ip, int port) {
        if (!TextUtils.isEmpty(ip) && port > 0) {
            if (!ip.equals(this.savedIp) || port != this.savedPort) {
                PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("svr_inf");
                prefs.setAutocommit(false);
                prefs.putString("ip", ip);
                prefs.putInt("port", port);
                prefs.commit();
            }
        }
    }

    final boolean hasSavedAddress() {
        return !TextUtils.isEmpty(this.savedIp) && this.savedPort > 0;
    }

    final String getSavedIp() {
        return this.savedIp;
    }

    final int getSavedPort() {
        return this.savedPort;
    }

    final void clearSavedAddress() {
        if (!this.addressLocked) {
            // Preferences are touched only when something was stored, but the in-memory address is
            // always reset, so SocketHandler falls back to the queues.
            if (!TextUtils.isEmpty(this.savedIp) || this.savedPort > 0) {
                PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("svr_inf");
                prefs.setAutocommit(false);
                prefs.remove("ip");
                prefs.remove("port");
                prefs.commit();
            }
            this.savedIp = "";
            this.savedPort = 0;
        }
    }
}
