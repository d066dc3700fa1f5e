/*
 * Forwards events from the connection layer to the remote callback binder held by
 * ConnectionService. Each method first calls isBinderAlive2, so with no live binder the event is
 * dropped and a rebind is requested. onReceive alone filters by command and retries: listed
 * commands always pass, others only while auto-login is on. RemoteExceptions in the other methods
 * are logged and the event is lost.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.service.ConnectionService;
import com.rennonix.ga.net.service.ReceiverCenter.AlarmReceiver;

public class ServiceNotifier {

	final ConnectionService service;

	public ServiceNotifier(ConnectionService service) {
		this.service = service;
	}

	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) this.service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns true only when the binder accepted the packet. It returns false when the binder is
	 * dead, the command is filtered out, or delivery failed.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public boolean onReceive(int errorCode, int type, int cmd, byte[] key,
			int keyOffset, int keyLen, byte[] val, int valOffset, int valLen) {
		if ((keyOffset == 0) && (valOffset == 0)) {
			Log.i(ConnectionService.getTag(), "onReceive cmd " + cmd
					+ " seq " + type + " result " + errorCode);
		}

		if (!isBinderAlive2()) {
			return false;
		}

		switch (cmd) {
		case 19:
		case 37:
		case 210:
		case 211:
		case 10:
		case 12:
		case 14:
		case 15:
		case 73:
		case 460:
		case 461:
		case 18:
		case 6:
			break;
		default:
			// Any command not in the list above is dropped while auto-login is off.
			if (!LoginManager.getInstance().isAutoLogin()) {
				Log.e(ConnectionService.getTag(), "when logout onReceive cmd "
						+ cmd + " seq " + type + " result " + errorCode);
				return false;
			}
			break;
		}

		try {
			ConnectionService.getBinder().onPacket(errorCode, type, cmd,
					key, keyOffset, keyLen, val, valOffset, valLen);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(),
					"RemoteException on OnReceive, ", re);

			// On API 15 and above only TransactionTooLargeException is handled, by one retry after
			// a 1000 ms pause; any other RemoteException there returns false without pausing the
			// sender. Below API 15, every RemoteException pauses the sender.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				if (re instanceof TransactionTooLargeException) {
					// wait before retrying
					try {
						// An interrupt only cuts the pause short; the retry still runs.
						Thread.sleep(1000);
					} catch (InterruptedException ie) {
					}

					// retry
					try {
						if (ConnectionService.getBinder() != null) {
							ConnectionService.getBinder()
									.onPacket(errorCode, type, cmd, key,
											keyOffset, keyLen, val,
											valOffset, valLen);
							return true;
						}
						// The binder went away during the pause, so the sender is paused and false
						// is returned.
						ConnectionService.getConnectionManager(
								this.service).pauseSender();
					} catch (RemoteException re1) {

						Log.e(ConnectionService.getTag(),
								"RemoteException on OnReceive retry, ", re1);
						ConnectionService.getConnectionManager(
								this.service).pauseSender();
					}
				}

			} else
				ConnectionService.getConnectionManager(this.service)
						.pauseSender();

			return false;
		}

		return true;
	}

	public void onNetworkStateChange(int netType) {
		Log.i(ConnectionService.getTag(), "onNetworkStateChange " + netType);
		if (!isBinderAlive2()) {
			return;
		}
		try {
			ConnectionService.getBinder().onStatus(netType);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(), "RemoteException on OnReceive, ",
					re);
		}
	}

	public void onKicked(String reason) {
		Log.i(ConnectionService.getTag(), "onKicked ");
		if (!isBinderAlive2()) {
			return;
		}
		try {
			ConnectionService.getBinder().onNotice(reason);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(),
					"RemoteException on onKicked, ", re);
		}
	}

	public void onAutoLoginFailed(int res, String reason) {
		Log.i(ConnectionService.getTag(), "onAutoLoginFailed ");
		if (!isBinderAlive2()) {
			return;
		}
		try {
			ConnectionService.getBinder().onMessage(res, reason);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(),
					"RemoteException on onAutoLoginFailed, ", re);
		}
	}

	public void onConnectStateChange(int connectionState, String resultMsg,
			int autoAuth) {
		Log.i(ConnectionService.getTag(), "onConnectStateChange ");
		if (!isBinderAlive2()) {
			return;
		}
		try {
			// A null or empty message is passed on as the empty string.
			boolean isEmpty = TextUtils.isEmpty(resultMsg);
			String temp = isEmpty ? "" : resultMsg;
			ConnectionService.getBinder().onResult(connectionState, temp,
					autoAuth);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(),
					"RemoteException on onKicked, ", re);
		}
	}

	public void onServerDisconnected() {
		Log.i(ConnectionService.getTag(), "onServerDisconnected");

		if (!isBinderAlive2()) {
			return;
		}

		try {
			ConnectionService.getBinder().onFlush();
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(), re);
		}
	}

	public void onServerConnected() {
		Log.i(ConnectionService.getTag(), "onServerConnected");

		if (!isBinderAlive2()) {
			return;
		}

		try {
			ConnectionService.getBinder().onClose();
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(), re);
		}
	}

	public void onInternalNotify(int cmd, byte[] data) {
		Log.v(ConnectionService.getTag(), "onInternalNotify cmd: " + cmd);
		if (!isBinderAlive2())
			return;
		try {
			ConnectionService.getBinder().onData(cmd, data);
		} catch (RemoteException re) {
			Log.e(ConnectionService.getTag(),
					"RemoteException on onInternalNotify, ", re);
		}
	}

	/**
	 * The binder counts as dead when there is none or its process is gone. In both cases tryRebind
	 * is asked to restore it and the caller gets false.
	 */
	private boolean isBinderAlive2() {
		if ((ConnectionService.getBinder() == null)
				|| (!ConnectionService.getBinder().asBinder().isBinderAlive())) {
			Log.w(ConnectionService.getTag(), "binder is dead, try to start");
			ConnectionService.tryRebind(this.service);
			return false;
		}
		return true;
	}

	public void invokeUnbind() {
		Log.v(ConnectionService.getTag(), "invoke unbind both.");
		// The alarm is cancelled first, then the bindings are released and the service exits.
		AlarmReceiver.cancelAlarm(this.service);
		ConnectionService.unbindAndExit(this.service);
	}
}
