/*
 * A Binder that only holds a reference to the float interface service it was created for.
 */
package unnamed;

import android.os.Binder;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class FloatServiceBinder extends Binder {
    final FloatInterfaceService service;

    public FloatServiceBinder(FloatInterfaceService service) {
        this.service = service;
    }
}
