/*
 * Acts as the single network service object. Calls such as sendData and the login methods check
 * connectivity and then go to ConnectionCore or LoginManager. Results and connection events travel
 * back to the ServiceNotifier from ConnectionService through Runnable tasks on a shared executor.
 * Network and connection messages arrive on a dedicated HandlerThread through NetHandler, which
 * writes status and networkInfo and calls back into this class. networkType, status and
 * pendingChunks are plain fields shared between those paths.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.YProtocol;
import com.rennonix.ga.net.service.ConnectionService;
import com.rennonix.ga.net.service.ReceiverCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetCore extends NetworkServiceStub {

    static final String TAG = NetCore.class.getSimpleName();
    /**
     * A zero-length array used only as a monitor. SendCommandTask and SendPacketsTask hold it
     * while calling onReceive, so their chunk sequences from different executor threads do not
     * interleave.
     */
    static final byte[] LOCK = new byte[0];

    public ThreadPoolExecutor executor;
    public Handler handler;

    private static NetCore instance;
    protected ConnectionCore connection;
    /**
     * The last connection code recorded by NetHandler (201, 202 or 204), returned by getCount.
     */
    int status;
    private int networkType = 0;
    /**
     * Pieces of an outgoing payload, collected by sendData until the last piece arrives.
     */
    private List<byte[]> pendingChunks;
    private ReceiverCenter.NetworkReceiver networkReceiver = new ReceiverCenter.NetworkReceiver();
    private ReceiverCenter.ScreenReceiver screenReceiver = new ReceiverCenter.ScreenReceiver();
    NetworkInfo networkInfo;

    public NetCore() {
        init();
    }

    /**
     * Lazily builds the one shared instance under the class lock; construction runs init, which
     * starts a handler thread and an executor.
     */
    public static synchronized NetCore getInstance() {
        if (instance == null) {
            instance = new NetCore();
        }
        return instance;
    }

    public static synchronized NetCore getSharedInstance() {
        return getInstance();
    }

    /**
     * Carries a SyncInfo but no RequestPacket; dispatchResponse is the reverse. Both go
     * through the same task.
     */
    public void dispatchSyncResponse(final int cmd, final int cmdcls, final ProtoPacket packet, final SyncInfo syncInfo) {
        enqueueRequest(cmd, cmdcls, packet, null, syncInfo);
    }

    public void dispatchResponse(final int cmd, final int cmdcls, final ProtoPacket packet, final RequestPacket request) {
        enqueueRequest(cmd, cmdcls, packet, request, null);
    }

    /**
     * Every response, with or without SyncInfo, becomes a SendPacketsTask on the executor, so
     * delivery to the notifier never runs on the caller's thread.
     */
    private void enqueueRequest(final int cmd, final int cmdcls, final ProtoPacket packet, final RequestPacket request, final SyncInfo syncInfo) {
        executor.execute(new SendPacketsTask(this, packet, request, cmd, cmdcls, syncInfo));
    }

    public void notifyFailure(final int cmd, final RequestPacket request) {
        // A null request is dropped; otherwise the request is echoed back through SendCommandTask.
        if (request != null) {
            executor.execute(new SendCommandTask(this, request, cmd));
        }
    }

    public void pauseSender() {
        connection.stopSend();
    }

    public void registerReceivers(Context context) {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity changes and screen-on events go to two separate receivers.
        // unregisterReceivers must be given a context where both were registered, since Android
        // throws for a receiver that is not registered.
        context.registerReceiver(networkReceiver, mIntentFilter);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.SCREEN_ON");
        context.registerReceiver(screenReceiver, mIntentFilter);
    }

    public void unregisterReceivers(Context context) {
        context.unregisterReceiver(networkReceiver);
        context.unregisterReceiver(screenReceiver);
    }

    public void suspend() {
        connection.startSender();
    }

    public void resume() {
        connection.sendHeartbeatIfConnected();
    }

    private void init() {
        Log.i(TAG, "NetCore init");
        pendingChunks = new ArrayList<byte[]>();
        initConnection();
        initHandler();
        // One core thread, no upper bound and a fair SynchronousQueue. Each task is handed
        // straight to an idle thread or a new thread is started, so tasks can run at the same time
        // and nothing waits in a queue.
        executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L,
                TimeUnit.SECONDS, new SynchronousQueue(true));
    }

    // 0 = none, 1 = wifi, 2 = mobile, 3 = other
    boolean updateNetworkType(NetworkInfo networkInfo2) {
        int preType = networkType;
        // A null or disconnected NetworkInfo maps to 0. The notifier is told the type on every
        // call, even when it has not changed, and the result is true only for a connected network.
        if (networkInfo2 != null && networkInfo2.isConnected()) {
            switch (networkInfo2.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = 2;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkType = 1;
                    break;
                default:
                    networkType = 3;
                    break;
            }
        } else {
            networkType = 0;
        }

        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onNetworkStateChange(networkType);
        }
        return networkType != 0;
    }

    private void initHandler() {
        HandlerThread handlerThread = new HandlerThread("NetCore_HandlerThread");
        handlerThread.start();
        handler = new NetHandler(this, handlerThread.getLooper());
    }

    private void initConnection() {
        connection = ConnectionCore.getInstance();
    }

    final void resetSession() {
        // Clears login state first, then restarts the sender and logs the connection out. It is
        // used by reset and by NetHandler on kick-out and failed auto-login.
        LoginManager.getInstance().logout();
        connection.startSender();
        connection.logout();
    }

    public boolean isNetworkAvailable() {
        // Only Wi-Fi and mobile count here, so a connected network of another type gives
        // networkType 3 but false from this check. With no notifier the answer is false.
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            ConnectivityManager connectivityManager = notifier.getConnectivityManager();
            NetworkInfo infoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifi = infoWifi != null && infoWifi.isConnected();
            NetworkInfo infoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isMobile = infoMobile != null && infoMobile.isConnected();
            return isWifi || isMobile;
        }
        Log.w(TAG, "proxy is null");
        return false;
    }

    void dispatchStatus(int status, String address, int port) {
        // Notifier callbacks are handed to the executor so they don't run on the handler thread
        // that calls these methods.
        executor.execute(new NotifyStatusTask(this, status, address, port));
    }

    final void notifyConnected() {
        executor.execute(new NotifyConnectTask(this));
    }

    final void notifyDisconnected() {
        executor.execute(new NotifyDisconnectTask(this));
    }

    @Override
    public int sendData(int cmd, byte[] data, int offset, int totalLen, long millis) {
        int result = 0;
        Log.v(TAG, "cmd %d offset %d total %d", cmd, offset, totalLen);
        // Offset 0 starts a new payload. A call returns 0 while data.length plus offset falls
        // short of totalLen. For example, 250000 bytes sent as 102400 at 0, 102400 at 102400 and
        // 45200 at 204800 returns 0 twice and sends on the third call, when 45200 + 204800 =
        // 250000.
        if (offset == 0) {
            pendingChunks.clear();
        }
        if (data != null && totalLen != 0) {
            pendingChunks.add(data);
        }
        // Null data skips the length check and sends whatever has been collected so far.
        if (data != null) {
            if (data.length + offset != totalLen) {
                return 0;
            }
        }
        // The count is taken before the network check, so calls that fail with -100005 are still
        // tallied. Their collected chunks stay until the next offset-0 call clears them.
        StatisticLog.count(cmd);
        if (!isNetworkAvailable()) {
            Log.d(TAG, "isNetworkAvailable = false, return cmd %d directly", cmd);
            // no network connection
            return -100005;
        }
        byte[] packet = ByteUtils2.join(pendingChunks);
        // Command 12 goes through LoginManager.sendRegister instead of the connection.
        if (cmd == 12) {
            return LoginManager.getInstance().sendRegister(packet, millis);
        }
        return this.connection.sendData(cmd, packet, millis);
    }

    @Override
    public int getStatus() {
        return this.networkType;
    }

    @Override
    public int getCount() {
        return this.status;
    }

    @Override
    public void setConfig(int delay, int timeout, int breakt, int read) {
        return;
    }

    @Override
    public boolean isReachable(String key) {
        return YProtocol.native_setSessionKey(key);
    }

    @Override
    public boolean isActive(int code) {
        return YProtocol.isActive(code);
    }

    @Override
    public int getMode() {
        return LoginManager.getInstance().getUidOrSaved();
    }

    @Override
    public String getAddress() {
        return LoginManager.getInstance().getSessionId();
    }

    @Override
    public String getRegion() {
        return LoginManager.getInstance().getLoginKey();
    }

    @Override
    public String getToken() {
        return LoginManager.getInstance().getSessionKey();
    }

    @Override
    public void reset() throws RemoteException {
        Log.i(TAG, " ------ logout ------ !!!");
        // Command 2 with no data is sent before resetSession clears login state.
        this.connection.sendData(2, null, 0);
        resetSession();
    }

    @Override
    public int reportEvent(String account, String password, long millis) {
        if (!isNetworkAvailable()) {
            return -100005;
        }
        return LoginManager.getInstance().loginByAccount(account, password,
                1, millis);
    }

    @Override
    public int queryValue(String token, String vendor, long millis) {
        if (!isNetworkAvailable()) {
            return -100005;
        }
        return LoginManager.getInstance().loginByThirdAccount(token, vendor,
                1, millis);
    }

    @Override
    public boolean isRunning() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public int getErrorCode() {
        // Returns -100005 when offline or not CONNECTED, and -100008 when connected but not logged
        // in. Otherwise it pauses the sender and returns 0.
        if (isNetworkAvailable() && connection.getState() == ConnectionState.CONNECTED) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                return -100008;
            }
            ConnectionCore.getInstance().pauseSender();
            return 0;
        }
        return -100005;
    }

    @Override
    public void writeBuffer(int cmd, byte[] data) {
        // Only command 4 has an effect, asking the notifier to unbind; other commands and a
        // missing notifier are ignored.
        switch (cmd) {
            case 4:
                ServiceNotifier serviceProxyNotifier = ConnectionService.getHandler();
                if (serviceProxyNotifier != null) {
                    Log.i(TAG, "rev cmd unbind both.");
                    serviceProxyNotifier.invokeUnbind();
                    return;
                }
                return;
        }
    }

    public void dispatchLocalNotify(final int cmd, final byte[] data) {
        if(data != null){
            executor.execute(new NotifyPushTask(this, cmd, data));
        }
    }
}
