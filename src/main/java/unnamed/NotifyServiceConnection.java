/*
 * Records each bound component's connection state in the service's bind-state map and rebinds a
 * component that disconnects, unless its restart flag is set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.NotifyService;

import java.util.Map;

public class NotifyServiceConnection implements ServiceConnection {
    final NotifyService service;

    public NotifyServiceConnection(NotifyService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // Keyed by the component's class name; entries are overwritten here but never removed.
        Map<String, Boolean> bindStates = NotifyService.getBindStates(service);
        bindStates.put(className.getClassName(), true);
        Log.d("NotifyService", "onServiceConnected:" + className.getClassName());
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        Map<String, Boolean> bindStates = NotifyService.getBindStates(service);
        bindStates.put(className.getClassName(), false);
        Log.d("NotifyService", "onServiceDisconnected:" + className.getClassName());

        // rebind unless the service was stopped on purpose
        Map<String, Boolean> stopFlags = NotifyService.getRestartFlags(service);
        // A set flag is used up: it is put back to false, so only this one disconnect skips the
        // rebind. A missing or false flag triggers bindComponentFrom for the same component.
        Boolean stopFlag = stopFlags.get(className.getClassName());
        if (stopFlag != null && stopFlag) {
            stopFlags.put(className.getClassName(), false);
            Log.i("NotifyService", className.getClassName() + " stopped. it cancel keep alive.");
        } else {
            Log.d("NotifyService", className.getClassName()
                    + " disconnected. no stop flag, keep it alive.");
            NotifyService.bindComponentFrom(service, className);
        }
    }
}
