/*
 * Runs as an Android service that starts and binds the network ConnectionService, publishes that
 * binder through a static field, and keeps other services alive on request. onCreate creates the
 * NotifyServiceProxy, then starts and binds ConnectionService; each connection refreshes network
 * state, and each disconnect rebinds unless the exiting flag is set. onStartCommand turns three
 * intent actions into keep-alive binding, stopping a target, or re-ensuring the net process. All
 * keep-alive bindings share one connection object, with per-class bind states and restart flags
 * exposed through static accessors.
 */
package com.rennonix.ga.service.network;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.net.service.ConnectionService;
import com.rennonix.ga.service.notice.INotificationEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ExitFlagChecker;
import unnamed.INetworkManager;
import unnamed.ManagerProxy;
import unnamed.NetworkService;
import unnamed.NetworkServiceStub;
import unnamed.NetworkManager;
import unnamed.NotifyServiceConnection;
import unnamed.NotifyServiceProxy;
import unnamed.PermissionHelper;

public class NotifyService extends Service implements ServiceConnection {

	/**
	 * Set in onServiceConnected and cleared on disconnect and in onDestroy, so
	 * getConnectionService returns null whenever the net service is not connected.
	 */
	private static NetworkService connectionService = null;

	/**
	 * Created in onCreate and cleared in onDestroy; null outside that lifetime.
	 */
	private static NotifyServiceProxy notifyManager = null;

	public static NetworkService getConnectionService() {
		return connectionService;
	}

	public static NotifyServiceProxy getNotifyManager() {
		return notifyManager;
	}

	// accessors used by the keep-alive connection
	public static Map getBindStates(NotifyService service) {
		return service.bindStates;
	}

	public static void bindComponentFrom(NotifyService service, ComponentName name) {
		service.bindKeepAliveService(name);
	}

	public static boolean setExiting(NotifyService service, boolean exiting) {
		// Once true, a disconnect no longer triggers a rebind, and the next onUnbind stops the
		// keep-alive bindings and this service.
		service.exiting = exiting;
		return exiting;
	}

	public static Map getRestartFlags(NotifyService service) {
		return service.restartFlags;
	}

	public static void rebindConnectionFrom(NotifyService service) {
		service.rebindConnection();
	}

	/**
	 * Counts passed permission checks in startAndBindNetService; its value appears only in the
	 * log.
	 */
	private static int startCount = 1;

	private Set<ComponentName> keepAliveComponents = new HashSet<>();// 所需要保活的服务
	/**
	 * Bind state per keep-alive class name; this class only ever writes false here, and a missing
	 * entry counts as unbound.
	 */
	private Map<String, Boolean> bindStates = new HashMap<>();
	/**
	 * Set to true per class name when a kept-alive service is stopped.
	 */
	private Map<String, Boolean> restartFlags = new HashMap<>();
	/**
	 * Only successful lookups are cached, so a class name that failed to load is retried on the
	 * next call.
	 */
	private Map<String, Class> classCache = new HashMap<>();
	/**
	 * One connection object serves every keep-alive binding, so a single unbindService on it drops
	 * all of them at once.
	 */
	private ServiceConnection keepAliveConnection = new NotifyServiceConnection(this);
    private boolean exiting = false;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Converts the raw binder to the NetworkService interface before it is published
		// statically.
		connectionService = NetworkServiceStub.asInterface(service);
		refreshNetworkState();
		Log.i("NotifyService", "onServiceConnected %s", name.getShortClassName());
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		connectionService = null;
		Log.w("NotifyService", "onServiceDisconnected %s", name.getShortClassName());
		// Android reports a disconnect when the hosting process dies, so binding again restores
		// the connection unless the service is exiting.
		rebindConnection();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("NotifyService", "NotifyService onCreate");
		notifyManager = new NotifyServiceProxy(this);
		startAndBindNetService();
	}

	private void rebindConnection() {
		if(exiting) {
			Log.i("NotifyService", "is gonna exit, give up rebind.");
		} else {
			Log.i("NotifyService", "rebind connection service.");
			startAndBindNetService();
		}
	}

	private void startAndBindNetService() {
		// Without the permission nothing is started or bound, which is why onDestroy tolerates an
		// unbind failure.
		if (!PermissionHelper.hasPhoneStatePermission(this)) {
			Log.w("permission", "NotifyService no phone || storage permission, can not run TT");
			return;
		}
		Log.i("NotifyService", "startAndBindNetService: " + startCount + " times");
		startCount++;
		// Starting before binding keeps ConnectionService running as a started service even after
		// this binding goes away.
		startNetService();
		bindNetService();
	}

	private void bindNetService() {
		Intent intent = new Intent(getApplicationContext(), ConnectionService.class);
		// Bound through the application context; onDestroy must unbind through the same context.
		boolean result = getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
		Log.i("NotifyService", "bindNetService result = " + result);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("NotifyService", "onStartCommand");
		// The system redelivers a null intent when it recreates a sticky service, so there is
		// nothing to dispatch.
		if (intent == null) {
			return START_STICKY;
		}
		if (StringUtils.isBlank(intent.getAction())) {
			return START_STICKY;
		}
		switch (intent.getAction()) {
		case "com.rennonix.ga.service.network.action.startTargetServiceAndKeepAlive": {
			ComponentName keepAliveSrv = intent.getParcelableExtra("com.rennonix.ga.service.network.extra.componentName");
			Log.d("NotifyService", "rev command : keep service " + (keepAliveSrv == null ? "unknown" : keepAliveSrv.getClassName()) + " alive.");
			bindKeepAliveService(keepAliveSrv);
		}
		break;
		case "com.rennonix.ga.service.network.action.stopTargetService": {
			ComponentName target = intent.getParcelableExtra("com.rennonix.ga.service.network.extra.componentName");
			Log.d("NotifyService", "rev command : stop target service " + (target == null ? "unknown" : target.getClassName()));
			stopKeepAliveService(target);
		}
		break;
		case "com.rennonix.ga.service.network.ensureNetProcess": {
			startAndBindNetService();
		}
		break;
		}
		// START_STICKY asks the system to recreate this service after it is killed.
		return START_STICKY;
	}

	private void stopKeepAliveServices() {
        boolean hasBinding = false;
        for (Boolean bindState : bindStates.values()) {
            // A null entry counts as unbound.
            if (bindState != null && bindState) {
                hasBinding = true;
                break;
            }
        }
        Log.v("NotifyService", "stop keep all alive some srv binding = " + hasBinding);
        // Only values of existing keys are replaced, which is not a structural change, so
        // iterating keySet while putting does not throw.
        for (String clsName : restartFlags.keySet()) {
            restartFlags.put(clsName, true);
        }
        // unbindService throws IllegalArgumentException for a connection with no bindings, so the
        // call is skipped when nothing is bound.
        if(hasBinding) {
            unbindService(keepAliveConnection);
        }
    }

	/**
	 * 停止对某一个服务的保活
	 *
	 * @param target 服务，如果不是需要保活的服务，不会去处理
	 */
	private void stopKeepAliveService(ComponentName target) {
		if (target == null) {
			return;
		}
		keepAliveComponents.add(target);
		Class clz = loadServiceClass(target);
		if (clz == null) {
			return;
		}

		Boolean bindState = bindStates.get(target.getClassName());
		Log.d("NotifyService", "try stop service:" + target.getClassName());
		// Only a target currently marked as bound is stopped; otherwise the call does nothing past
		// loading its class.
		if (bindState != null && bindState) {
			Intent intent = new Intent();
			intent.setClass(this, clz);
			restartFlags.put(target.getClassName(), true);
			// 将绑定状态设为false
			bindStates.put(target.getClassName(), false);
			unbindService(keepAliveConnection);
			// The shared connection dropped every keep-alive binding, so the others are bound again.
			for (ComponentName other : new HashSet<>(keepAliveComponents)) {
				Boolean otherState = bindStates.get(other.getClassName());
				if (otherState != null && otherState) {
					// Must be false first, since bindKeepAliveService skips any class already
					// marked true.
					bindStates.put(other.getClassName(), false);
					bindKeepAliveService(other);
				}
			}
			// Called after the unbind because a started and bound service only stops once both are
			// released.
			boolean result = stopService(intent); // 彻底停止服务
			Log.d("NotifyService", "stop service result is " + result);
		}
	}

	/**
	 * 绑定服务保证常驻后台
	 */
	private void bindKeepAliveService(ComponentName target) {
		if (target == null) {
			return;
		}
		keepAliveComponents.add(target);
		Boolean bindState = bindStates.get(target.getClassName());
		// Binds only when the class is not marked bound; null counts as unbound.
		if (bindState == null || !bindState) {
			Class clz = loadServiceClass(target);
			if (clz == null) {
				return;
			}
			Log.d("NotifyService", "try bind service:" + target.getClassName());
			Intent intent = new Intent();
			intent.setClass(this, clz);
            // BIND_AUTO_CREATE creates the target service if it is not running.
            boolean result = bindService(intent, keepAliveConnection, Context.BIND_AUTO_CREATE);
			Log.d("NotifyService", "bind result is " + result);
		}
	}

	private Class loadServiceClass(ComponentName cn) {
        Class clz = classCache.get(cn.getClassName());
        if (clz == null) {
            try {
				clz = Class.forName(cn.getClassName());
				classCache.put(cn.getClassName(), clz);
			} catch (ClassNotFoundException e) {
				// Returns null after logging; every caller returns early on null.
				Log.e("NotifyService", e.getMessage());
			}
        }
        return clz;
    }

	private void startNetService() {
		Log.i("NotifyService", "startNetService");
		startService(new Intent(this, ConnectionService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("NotifyService", "NotifyService onBind");
		// Notifies connection listeners with one state code on bind; onUnbind sends a different
		// code.
		EventCenter.notifyClients(IConnectionEvent.class, "onConnectionStateChange", 4);
		refreshNetworkState();
		return NetworkManager.getNotifyBinderSharedInstance();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("NotifyService", "NotifyService onUnbind");
		// The finally block runs after super.onUnbind has produced the return value, so shutdown
		// follows the unbind notification.
		try {
			EventCenter.notifyClients(IConnectionEvent.class, "onConnectionStateChange", 3);
			return super.onUnbind(intent);
		} finally {
		    if(exiting) {
		        // Keep-alive bindings are released before stopSelf ends this service.
		        stopKeepAliveServices();
		        Log.i("NotifyService", "gonna exit");
		        stopSelf();
            }

        }
	}

	@Override
	public void onDestroy() {
		Log.i("NotifyService", "NotifyService onDestroy");
		// Clearing the statics means the getters return null once the service is gone.
		EventCenter.removeSource(this);
		connectionService = null;
		notifyManager = null;
		try {
			getApplicationContext().unbindService(this);
		} catch (IllegalArgumentException e) {
			// Never bound, e.g. the permission was missing.
			Log.w("NotifyService", "net service not bound");
		}
		super.onDestroy();
		// Notifications are only removed when the exit flag is set, so an ordinary destroy leaves
		// them in place.
		if (ExitFlagChecker.isExitFlagSet()) {
			EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllNotification");
		}
	}

	private void refreshNetworkState() {
		INetworkManager manager = ManagerProxy.getManager(INetworkManager.class);
		// The manager may be unavailable, in which case the refresh is skipped.
		if (manager != null) {
			manager.refreshNetworkState();
		}
	}
}
