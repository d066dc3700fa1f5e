/*
 * Runs the long-lived network service: it sets up the native protocol layer with the device id and
 * client version, hands out the process-wide NetCore as its binder, and keeps a started-and-bound
 * link to NotifyService. In onCreate the order matters: the permission check comes first, then
 * native init, the handler, alarm rescheduling, receiver registration, the initial network state,
 * and finally the NotifyService bind. The static binder, handler and bind counter are shared
 * across service instances in the process. The public static helpers expose private state and
 * methods to callers outside the class.
 */
package com.rennonix.ga.net.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Process;

import com.rennonix.ga.base.util.DeviceUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.net.protocol.YProtocol;
import com.rennonix.ga.service.network.NotifyService;

import unnamed.ConnectionServiceConnection;
import unnamed.ExitFlagChecker;
import unnamed.INotify;
import unnamed.NetCore;
import unnamed.PermissionHelper;
import unnamed.ServiceNotifier;

public class ConnectionService extends Service {

    private static final String TAG = ConnectionService.class.getSimpleName();

    /**
     * Used only in log output: onBind resets it to 0 and each bind attempt increments it. It is
     * static, so the count carries over when the service is recreated in the same process.
     */
    private static int tryBindCount = 1;
    private static INotify binder = null;
    private static ServiceNotifier handler = null;

    private NetCore connectionManager;
    /**
     * Both branches of onStartCommand return START_STICKY, so this flag only records that a first
     * start happened; onDestroy clears it.
     */
    private boolean started = false;

    /**
     * Returns its argument so a caller can store and use the binder in one expression.
     */
    public static INotify setBinder(INotify binder) {
        ConnectionService.binder = binder;
        return binder;
    }

    public static NetCore getConnectionManager(ConnectionService service) {
        return service.connectionManager;
    }

    public static String getTag() {
        return TAG;
    }

    public static void tryRebind(ConnectionService service) {
        service.bindNotifyService();
    }

    public static INotify getBinder() {
        return binder;
    }

    public static void unbindAndExit(ConnectionService service) {
        service.unbindService2();
    }

    public static ServiceNotifier getHandler() {
        return handler;
    }

    /**
     * The shared NetCore is the IBinder clients receive, and a successful client bind restarts the
     * attempt counter.
     */
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "ConnectionService onBind");
        tryBindCount = 0;
        return connectionManager;
    }

    /**
     * Dropping the static INotify and rebinding right away means losing clients also
     * re-establishes the NotifyService link.
     */
    public boolean onUnbind(Intent intent) {
        Log.w(TAG, "ConnectionService onUnbind");
        ConnectionService.setBinder(null);
        bindNotifyService();
        return super.onUnbind(intent);
    }

    public void onCreate() {
        super.onCreate();

        // Without the phone-state permission the whole process is killed before any native setup.
        // The return guards the rest of onCreate in case the kill has not yet taken effect.
        if (!checkPermission()) {
            Log.w("permission", TAG + "onCreate no permission");
            killProcess();
            return;
        }

        initNative();

        Log.i(TAG, "ConnectionService onCreate pid : " + Process.myPid() + ", tid : " + Process.myTid());

        handler = new ServiceNotifier(this);
        // Cancelling before scheduling leaves exactly one pending alarm even when onCreate runs
        // again.
        ReceiverCenter.AlarmReceiver.cancelAlarm(getApplicationContext());
        ReceiverCenter.AlarmReceiver.scheduleAlarm(getApplicationContext());

        connectionManager = NetCore.getSharedInstance();
        connectionManager.registerReceivers(this);
        // Receivers are registered before the current state is pushed, so NetCore starts with a
        // known network state.
        sendNetworkState();
        bindNotifyService();
    }

    private boolean checkPermission() {
        return PermissionHelper.hasPhoneStatePermission(this);
    }

    private void killProcess() {
        Process.killProcess(Process.myPid());
    }

    private void initNative() {
        YProtocol.native_init(this);
        setDeviceId();
        setClientVersion();
    }

    private void sendNetworkState() {
        // getActiveNetworkInfo returns null when no network is active, so message 103 may carry a
        // null object.
        NetworkInfo activeNetInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        connectionManager.handler.sendMessage(connectionManager.handler.obtainMessage(103, activeNetInfo));
    }

    private void setClientVersion() {
        YProtocol.native_setClientVersion(VersionUtil.getVersionInBit(this));
    }

    private void setDeviceId() {
        YProtocol.native_setDeviceId(DeviceUtil.getDeviceID(this));
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand startId : " + startId);

        if (!PermissionHelper.hasPhoneStatePermission(this)) {
            // Returning START_NOT_STICKY here stops the system from recreating the service while
            // the permission is missing.
            return Service.START_NOT_STICKY;
        }
        if (started) {
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }
        started = true;
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    public void onDestroy() {
        Log.w(TAG, "ConnectionService onDestroy");

        if (this.connectionManager != null) {
            this.connectionManager.unregisterReceivers(this);
        }
        // unbindService throws if this connection was never bound, for example when onCreate
        // exited on the permission check; that case is only logged.
        try {
            unbindService(this.serviceConnection);
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        started = false;
        super.onDestroy();
    }

    private void bindNotifyService() {
        // Once the exit flag is set, rebinding stops, so the onUnbind-to-rebind cycle ends.
        if (ExitFlagChecker.isExitFlagSet()) {
            Log.e(TAG, "is gonna exit, give up rebind.");
            return;
        }
        Log.i(TAG, "tryBindService: " + tryBindCount + " times");

        tryBindCount++;
        Intent intent = new Intent();
        intent.setClass(this, NotifyService.class);
        // Starting NotifyService before binding keeps it running after this service unbinds,
        // because a started service lives until it is stopped.
        startService(intent);
        boolean result = bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bind result = " + result);
    }

    /**
     * A field initialiser runs before onCreate, so the connection exists by the time
     * bindNotifyService first uses it.
     */
    private final ServiceConnection serviceConnection = new ConnectionServiceConnection(this);

    private void unbindService2() {
        Log.i(TAG, "try unbind service");

        // If unbinding throws, stopSelf is skipped and the service keeps running.
        try {
            unbindService(this.serviceConnection);
            Log.i(TAG, "gonna exit");
            stopSelf();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }
}
