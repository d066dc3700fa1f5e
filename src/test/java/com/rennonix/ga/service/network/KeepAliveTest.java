package com.rennonix.ga.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.rennonix.ga.net.service.ConnectionService;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import unnamed.INetworkManager;
import unnamed.ManagerProxy;

/**
 * NotifyService keeps the float window service bound, as the Application asks, and the
 * network process running: each comes back after the system kills it, until the app exits.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The float service is bound; killed, it is bound again. The network process killed is
     * started again. After the exit (logout menu's unbindBoth) NotifyService's unbinding lets the
     * float service go, and the network process killed then stays down.
     */
    @Test
    public void killedServicesComeBackUntilTheAppExits() throws Exception {
        Screens.startLoggedOut();
        Application app = RuntimeEnvironment.getApplication();
        backend.keepFloatServiceAlive();
        NotifyService notify = backend.notifyService().get();
        Map<String, Boolean> bound = NotifyService.getBindStates(notify);
        String floatName = FloatInterfaceService.class.getName();
        assertEquals(Boolean.TRUE, bound.get(floatName));

        ServiceConnection keepAlive = ReflectionHelpers.getField(notify, "keepAliveConnection");
        keepAlive.onServiceDisconnected(FloatInterfaceService.getComponentName());
        assertEquals(Boolean.FALSE, bound.get(floatName));
        Screens.idle(100);
        assertEquals(Boolean.TRUE, bound.get(floatName));

        ComponentName network = new ComponentName(app, ConnectionService.class);
        startedServices(app);
        notify.onServiceDisconnected(network);
        assertTrue(startedServices(app).contains(ConnectionService.class.getName()));

        ManagerProxy.getManager(INetworkManager.class).unbindBoth();
        notify.onUnbind(new Intent(app, NotifyService.class));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(keepAlive));
        notify.onServiceDisconnected(network);
        Screens.idle(100);
        assertFalse(startedServices(app).contains(ConnectionService.class.getName()));
    }

    /** The services started since the last call, by class. */
    private static String startedServices(Application app) {
        List<String> started = new ArrayList<String>();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            started.add(next.getComponent().getClassName());
        }
        return started.toString();
    }
}
