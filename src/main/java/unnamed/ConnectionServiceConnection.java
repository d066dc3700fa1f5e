package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.service.ConnectionService;

/**
 * Tracks the client binder: it is stored on connect, and on disconnect it is cleared and a rebind
 * is requested.
 */
public class ConnectionServiceConnection implements ServiceConnection {
    final ConnectionService service;

    public ConnectionServiceConnection(ConnectionService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(ConnectionService.getTag(), "onServiceConnected " + name.getShortClassName());
        ConnectionService.setBinder(Stub.asInterface(service));
        // With no positive uid, or with auto-login on, the manager is reinitialized and its
        // backoff reset; otherwise only the sender is started.
        if (LoginManager.getInstance().getUid() <= 0 || LoginManager.getInstance().isAutoLogin()) {
            ConnectionService.getConnectionManager(this.service).init();
            ConnectionService.getConnectionManager(this.service).resetRetry();
            return;
        }
        Log.i(ConnectionService.getTag(), "try logout when connected");
        try {
            ConnectionService.getConnectionManager(this.service).startSender();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w(ConnectionService.getTag(), "INotify Disconnected " + name.getShortClassName());
        // Clearing the binder first makes every isBinderAlive2 check fail until the rebind
        // completes.
        ConnectionService.setBinder(null);
        ConnectionService.tryRebind(this.service);
    }
}
