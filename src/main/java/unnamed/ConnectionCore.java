/*
 * Keeps one process-wide client connection alive. The singleton starts a send-side handler thread
 * and builds a SyncManager for request bookkeeping and a SocketManager for the socket. It then
 * posts message 101 to start the first attempt. Connects, closes and retries all run as messages
 * on that handler, and socket events come back through ConnectionCoreListener. The state field,
 * guarded by stateLock, decides whether a new attempt is needed, and the closing flag ends
 * receiveLoop so a close can finish.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.nio.channels.ClosedSelectorException;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public class ConnectionCore implements SyncListener {
    /**
     * Default hosts and ports handed to SocketManager, which swaps them for a persisted address
     * when one exists.
     */
    private static final String[] DEFAULT_HOSTS = {"conn.service.example", "203.0.113.119"};
    private static final Integer[] DEFAULT_PORTS = {Integer.valueOf(8080), Integer.valueOf(80), Integer.valueOf(443)};
    private static ConnectionCore instance;
    private static String[] hosts = DEFAULT_HOSTS;
    private static Integer[] ports = DEFAULT_PORTS;
    boolean addressSaved;
    /**
     * Set by closeInternal to end receiveLoop and cleared only in
     * ConnectionCoreListener.onConnected.
     */
    AtomicBoolean closing = new AtomicBoolean(false);
    private SocketListener2 dataListener = new DataListenerImpl(this);
    Handler handler;
    SocketManager socketManager;
    private SocketListener socketListener = new ConnectionCoreListener(this);
    private int retryCount = 0;
    SyncManager sender;
    private ConnectionState state;
    /**
     * Zero-length array used only as the monitor for reading and writing state.
     */
    private final byte[] stateLock = new byte[0];

    private ConnectionCore() {
        init();
    }

    public static synchronized ConnectionCore getInstance() {
        ConnectionCore connectionCore;
        synchronized (ConnectionCore.class) {
            if (instance == null) {
                instance = new ConnectionCore();
            }
            connectionCore = instance;
        }
        return connectionCore;
    }

    /**
     * The handler must exist before anything posts to it, and message 101 is posted last so the
     * attempt it triggers finds sender and socketManager already built.
     */
    private void init() {
        Log.d("ConnectionCore", "ConnectionCore init %s", toString());
        initHandler();
        this.state = ConnectionState.DISCONNECTED;
        this.sender = new SyncManager();
        this.sender.setListener(this);
        this.socketManager = new SocketManager(hosts, ports, this.socketListener, this.dataListener);
        this.handler.sendEmptyMessage(101);
    }

    @Override
    public void saveCurrentServer() {
        // Persists the current host and port once per connection. onConnected clears addressSaved
        // so the next connection can save again, and the flag is set here even when nothing was
        // written.
        if (!this.addressSaved) {
            String ip = this.socketManager.getIp();
            int port = this.socketManager.getPort();
            this.socketManager.saveAddress(ip, port);
        }
        this.addressSaved = true;
    }

    public void stopSend() {
        this.sender.reset();
    }

    public ConnectionState getState() {
        ConnectionState connectionState;
        synchronized (this.stateLock) {
            connectionState = this.state;
        }
        return connectionState;
    }

    void setState(ConnectionState state) {
        synchronized (this.stateLock) {
            this.state = state;
        }
    }

    final void resetRetry() {
        this.retryCount = 0;
    }

    /**
     * With force, the current connection is closed first and a new attempt always starts. Without
     * it, an attempt starts only from DISCONNECTED, so a CONNECTING or CONNECTED core ignores the
     * call.
     */
    public void connect(boolean force, int connFlag) {
        Log.i("ConnectionCore", "connect for times now: %d, pid : %d, tid : %d, connFlag %d", Integer.valueOf(this.retryCount), Integer.valueOf(Process.myPid()), Integer.valueOf(Process.myTid()), Integer.valueOf(connFlag));
        if (force) {
            closeConnection();
        } else if (getState() != ConnectionState.DISCONNECTED) {
            Log.i("ConnectionCore", "current state is == %s, no need to connect", getState());
            return;
        }
        setState(ConnectionState.CONNECTING);
        this.socketManager.connect(connFlag);
    }

    public boolean isConnected() {
        return this.socketManager != null && this.socketManager.isConnected();
    }

    /**
     * Message 0 makes the sender try its queue on Conn_Send_Thread instead of on the caller's
     * thread.
     */
    protected void requestSend() {
        this.handler.sendEmptyMessage(0);
    }

    protected int sendPacket(RequestPacket packet, boolean discardOnFail) {
        return sendPackedData(packet, discardOnFail);
    }

    public int sendData(int sequence, byte[] data, long seconds) {
        return this.sender.send(sequence, data, seconds);
    }

    public void startSender() {
        this.sender.resetSeq();
    }

    public void sendHeartbeatIfConnected() {
        Log.d("ConnectionCore", "sendHeartIfConnected %b", Boolean.valueOf(isConnected()));
        if (isConnected()) {
            this.sender.startSync(false);
        }
    }

    private void initHandler() {
        Log.v("ConnectionCore", "ConnectionCore initHandler");
        HandlerThread handlerThread = new HandlerThread("Conn_Send_Thread");
        handlerThread.start();
        this.handler = new ConnectionCoreHandler(this, handlerThread.getLooper());
    }

    /**
     * Backoff in whole seconds, capped at five: retryCount 0 or 1 gives 1000 ms, 3 gives 3000 ms,
     * and 9 gives 5000 ms.
     */
    final int getRetryDelay() {
        return Math.min(Math.max(this.retryCount, 1), 5) * 1000;
    }

    public synchronized void startConnection() {
        Log.i("ConnectionCore", "startConnection");
        resetRetry();
        this.handler.sendEmptyMessage(101);
    }

    /**
     * Runs under stateLock so the state check and the switch to CONNECTING in connect happen as
     * one step. Java monitors are reentrant, so the nested getState and setState calls take the
     * same lock again. Returns true only when an attempt was started.
     */
    boolean tryConnectIfNeed(int connFlag) {
        boolean connecting;
        synchronized (this.stateLock) {
            connecting = false;
            Log.i("ConnectionCore", "tryConnectIfNeed");
            if (!NetCore.getInstance().isNetworkAvailable()) {
                Log.i("ConnectionCore", "not network, cannot connect server");
                // Without network, queued requests are dropped instead of waiting for a
                // connection.
                disconnectSender();
            } else if (getState() != ConnectionState.DISCONNECTED) {
                Log.i("ConnectionCore", "state == %s, no need to connect", getState());
            } else {
                Log.v("ConnectionCore", "try connect");
                this.retryCount++;
                connect(false, connFlag);
                connecting = true;
            }
        }
        return connecting;
    }

    /**
     * Blocks the calling thread until the socket drops or closing is set. Each pass polls for up
     * to 1000 ms and then lets the sender expire timed-out requests and syncs. Read errors are
     * logged and the loop goes on while still connected.
     */
    final void receiveLoop() {
        while (this.socketManager.isConnected() && !this.closing.get()) {
            try {
                this.socketManager.receive(1000);
                this.sender.checkTimeouts();
                this.sender.checkSyncTimeout();
            } catch (IOException | ClosedSelectorException e) {
                Log.e("ConnectionCore", "Exception when socket.receive, ", e);
            }
        }
        Log.w("ConnectionCore", "outside loop, socket close");
        // This second close finds closing set or the socket gone, so it posts message 102, which
        // does the real teardown and schedules the next attempt.
        closeConnection();
    }

    /**
     * A null packet returns -1 without touching the socket; otherwise the result is whatever
     * SocketManager.send returns.
     */
    private int sendPackedData(RequestPacket packet, boolean discardOnFail) {
        if (packet == null) {
            Log.w("ConnectionCore", "SendData null");
            return -1;
        }
        Log.v("ConnectionCore", "sendPackedData cmd %d seq %d %s", Integer.valueOf(packet.getCmd()), Integer.valueOf(packet.getSeq()), Integer.toHexString(hashCode()));
        ProtoPacket socketPacket = new ProtoPacket();
        PacketCodec.pack(packet, socketPacket, discardOnFail, packet.getResultCode());
        return this.socketManager.send(socketPacket);
    }

    public void logout() {
        Log.i("ConnectionCore", "logout");
        // The lock keeps clearSavedAddress from wiping the persisted server and stops
        // onSocketError from requeuing requests, until SocketHandler clears it on the next
        // connect.
        this.socketManager.addressLocked = true;
        closeInternal(false);
    }

    public void closeConnection() {
        Log.i("ConnectionCore", "closeConnection");
        closeInternal(true);
    }

    /**
     * Closing takes two passes. While connected, the first call only sets closing, so receiveLoop
     * ends and calls closeConnection, which posts 102 unless one is already queued. retry decides
     * whether pending requests are requeued or dropped.
     */
    private void closeInternal(boolean retry) {
        if (this.socketManager.isConnected() && !this.closing.get()) {
            this.closing.set(true);
        } else if (!this.handler.hasMessages(102)) {
            this.handler.sendEmptyMessage(102);
        }
        if (retry) {
            this.sender.retryRequests();
        } else {
            this.sender.clearAllRequest();
        }
    }

    private void disconnectSender() {
        this.sender.clearAllRequest();
    }

    protected boolean addHandler(SyncInfo handler) {
        return this.sender.saveSyncKey(handler);
    }

    protected void removeHandler(SyncInfo handler) {
        this.sender.onSyncFailed(handler);
    }

    public void pauseSender() {
        this.sender.syncCheckNow(false);
    }
}
