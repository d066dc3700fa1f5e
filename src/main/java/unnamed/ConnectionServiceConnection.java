/*
 * Tracks the binding to the remote notify service. On connect it stores the callback binder that
 * ConnectionService uses to reach the peer, then either resumes or logs out. On disconnect it
 * clears the binder and asks for a rebind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.service.ConnectionService;

public class ConnectionServiceConnection implements ServiceConnection {
    final ConnectionService service;

    public ConnectionServiceConnection(ConnectionService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(ConnectionService.getTag(), "onServiceConnected " + name.getShortClassName());
        ConnectionService.setBinder(NotifyServiceStub.asInterface(service));
        // With no positive uid, or with auto-login on, a heartbeat is sent if connected and the
        // backoff reset; otherwise the stale login is logged out.
        if (LoginManager.getInstance().getUid() <= 0 || LoginManager.getInstance().isAutoLogin()) {
            ConnectionService.getConnectionManager(this.service).resume();
            ConnectionService.getConnectionManager(this.service).connection.resetRetry();
            return;
        }
        Log.i(ConnectionService.getTag(), "try logout when connected");
        // A RemoteException from reset is only printed, and the binder stays set.
        try {
            ConnectionService.getConnectionManager(this.service).reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w(ConnectionService.getTag(), "INotify Disconnected " + name.getShortClassName());
        // While the binder is null, ServiceNotifier drops events and requests a rebind until the
        // next onServiceConnected.
        ConnectionService.setBinder(null);
        ConnectionService.tryRebind(this.service);
    }
}
