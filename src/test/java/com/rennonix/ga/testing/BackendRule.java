package com.rennonix.ga.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.net.service.ConnectionService;
import com.rennonix.ga.service.network.NotifyService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import standin.backend.GameBackend;
import unnamed.AccountService;
import unnamed.ConnectionCore;
import unnamed.IMServiceHolder;
import unnamed.INetworkManager;
import unnamed.IntentActionUtil;
import unnamed.LoginManager;
import unnamed.ManagerProxy;
import unnamed.NetCore;
import unnamed.PluginApi;
import unnamed.PluginManager2;
import unnamed.PluginStatus;

/**
 * The app against the stand-in backend, for Robolectric tests of the manifest's Application.
 * <p/>
 * Before each test it starts a {@link BackendServer} on 127.0.0.1 (any free port) holding one
 * known account ({@link #PHONE} / {@link #PASSWORD}), points the app at it through the app's own
 * server setting (SharedPreferences {@code svr_inf}: {@code ip}, {@code port}), grants the
 * permissions the services check, and brings up NotifyService and ConnectionService (the network
 * process, started fresh) with Robolectric's service controllers; the services' own bindService
 * calls get each other's onBind binder. After the test the app logs out and the backend and the
 * network process stop (Robolectric keeps static state between tests; the network process is
 * begun afresh each time).
 * <pre>
 * &#64;Rule public BackendRule backend = new BackendRule();
 * ...
 * ManagerProxy.getManager(AccountService.class).login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
 * backend.await(() -&gt; loggedIn);   // runs the main looper while the socket threads work
 * backend.server().kickOut(BackendRule.PHONE, "reason");
 * </pre>
 */
public class BackendRule extends ExternalResource {

    public static final String ACCOUNT = "tt10001";
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "secret";
    public static final String NICKNAME = "Alice";

    private BackendServer server;
    private ServiceController<NotifyService> notifyService;

    public BackendServer server() {
        return server;
    }

    /** The app's NotifyService, created before the test (its commands are the test's to deliver). */
    public ServiceController<NotifyService> notifyService() {
        return notifyService;
    }

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0);
        server.addAccount(ACCOUNT, PHONE, PASSWORD, NICKNAME);
        Application app = RuntimeEnvironment.getApplication();
        // the web host (an invite's short link) is the backend's HTTP server
        app.getSharedPreferences("svr_inf", Context.MODE_PRIVATE).edit().putString("web", server.getState().web.host()).commit();
        app.getSharedPreferences("svr_inf", Context.MODE_PRIVATE).edit()
                .putString("ip", "127.0.0.1").putInt("port", server.getPort()).commit();
        // photo uploads go to the backend's upload host, as the socket goes to svr_inf's address
        app.getSharedPreferences("svr_inf", Context.MODE_PRIVATE).edit()
                .putString("tcoin", server.getState().me.balanceHost()) // the T-coin balance and pages
                .putString("upload", server.getState().albums.uploadUrl()).commit();
        endNetworkProcess();
        // the managers outlive the test and keep the first test's context, whose databases would
        // hand an earlier test's contacts to this one: a fresh install holds none
        Context dbContext = (Context) get(ManagerProxy.getManager(IMServiceHolder.class), "context");
        for (String name : dbContext == null ? new String[0] : dbContext.databaseList()) {
            dbContext.deleteDatabase(name);
        }
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        notifyService = Robolectric.buildService(NotifyService.class);
        Intent toNotify = new Intent(app, NotifyService.class);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(toNotify, toNotify.getComponent(),
                notifyService.get().onBind(toNotify));
        ServiceController<ConnectionService> connectionService = Robolectric.buildService(ConnectionService.class).create();
        Intent toConnection = new Intent(app, ConnectionService.class);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(toConnection, toConnection.getComponent(),
                connectionService.get().onBind(toConnection));
        notifyService.create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void after() {
        // the managers outlive the test (static registries): log out, as the app does, so the
        // user database closes while this test's receivers are still registered
        ManagerProxy.getManager(INetworkManager.class).logout();
        shadowOf(Looper.getMainLooper()).idle();
        server.close();
        endNetworkProcess();
    }

    /**
     * Drops the sync keys that an earlier test's login of the account (uid 10001) left, as on a new
     * install: this backend counts the account's keys from 0 again, and a client that holds higher
     * ones would not sync.
     */
    public void forgetSyncKeys() {
        Context prefs = ResourceHelper.getContextHolder() == null ? null : ResourceHelper.getContextHolder().get();
        for (String name : new String[]{"sync_10001", "sync_group_10001", "sync_group_config_10001"}) {
            if (prefs != null) {
                prefs.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, at most 20 s. After 5 s the app's clock runs
     * along with real time, so that a retry the app schedules (a reconnect a second or more after
     * a dropped connection on a slow machine) comes due as it would on a device.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        long start = System.currentTimeMillis();
        long clock = start + 5000;
        while (!condition.call()) {
            long now = System.currentTimeMillis();
            assertTrue("condition not met in 20 s", now - start < 20000);
            Thread.sleep(10);
            Screens.idle(Math.max(0, now - clock));
            clock = Math.max(clock, now);
        }
    }

    /**
     * Plays the heartbeat alarm the network process sets (the system runs the receiver it names):
     * a logged-in client sends a sync check (cmd 74), as it does every few minutes.
     */
    public void heartbeat() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        ((BroadcastReceiver) Class.forName(alarm.getComponent().getClassName()).getDeclaredConstructor().newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), alarm);
    }

    /**
     * Logs in through AccountService as the test account and opens home as login success does
     * (UI.BLANKTOHOME), once the sync is back; home joins the shown screens.
     */
    public HomeActivity logInToHome(List<ActivityController<?>> shown) throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(PHONE, PASSWORD, 0);
        await(() -> account.isLogin() && !ManagerProxy.getManager(INetworkManager.class).isSyncingBack());
        Application app = RuntimeEnvironment.getApplication();
        IntentActionUtil.sendBlankToHomeAction(app);
        Activity blank = Screens.launch(Screens.nextStarted());
        Screens.idle(100);
        HomeActivity home = Screens.show(HomeActivity.class, shadowOf(blank).getNextStartedActivity(), shown);
        Screens.idle(1500);
        return home;
    }

    /** Four games on the backend: two masterpieces, two new ones; two of them popular. */
    public void addFourGames() {
        GameBackend games = server.getState().games;
        games.addGame("王者荣耀", "com.example.kings", GameBackend.MASTERPIECE | GameBackend.POPULAR, 500, 90);
        games.addGame("阴阳师", "com.example.onmyoji", GameBackend.MASTERPIECE, 300, 40);
        games.addGame("球球大作战", "com.example.balls", GameBackend.NEW, 120, 70);
        games.addGame("荒野王者", "com.example.wild", GameBackend.NEW | GameBackend.POPULAR, 80, 60);
    }

    /** Logs in to home and opens its game tab (tab 2), once the tab lists the game. */
    public HomeGameTabFragment openGameTab(List<ActivityController<?>> shown, String game) throws Exception {
        HomeActivity home = logInToHome(shown);
        assertTrue(home.findViewById(R.id.tab_guild).performClick());
        Screens.idle(500);
        HomeGameTabFragment tab = Screens.find(home, HomeGameTabFragment.class);
        await(() -> { Screens.idle(100); return Screens.withText(tab.getView(), game) != null; });
        return tab;
    }

    /**
     * A new process has loaded no plug-in. The plug-in manager outlives the tests of one JVM (the
     * static registry), so the one an earlier test used begins afresh, as in a new process.
     */
    public static void forgetPlugins() {
        PluginManager2 plugins = (PluginManager2) ManagerProxy.getManager(PluginApi.class);
        plugins.uninit();
        plugins.init();
    }

    /**
     * Publishes the stand-in happy-city plug-in (app 11) that the build makes (build/plugin.sh) on
     * the backend; a login after it learns the plug-in config from the sync check.
     */
    public void publishHappyCity() throws Exception {
        server.getState().plugins.publish(11, "com.rennonix.happy", "2",
                Files.readAllBytes(Paths.get("target", "plugin", "happy.apk")));
    }

    /**
     * Waits until the client knows the published happy-city plug-in from a sync check (not yet
     * downloaded, off Wi-Fi). The plug-in manager listens once the user's database is open, which
     * the login's first sync check may beat; the heartbeat's next sync check then brings it.
     */
    public void awaitHappyCityConfig() throws Exception {
        PluginApi plugins = ManagerProxy.getManager(PluginApi.class);
        awaitSynced(() -> plugins.getPluginStatus(11) == PluginStatus.NOT_DOWNLOAD_YET);
    }

    /**
     * Waits until the condition holds; when it does not in 3 s (a sync the server announced while
     * the client was still syncing is not asked for), the heartbeat's sync check brings what is new.
     */
    public void awaitSynced(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 3000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            heartbeat();
        }
        await(condition);
    }

    /**
     * Opens home's happy-city tab once the client knows the published plug-in and taps its update
     * action, as a user does, until the plug-in's fragment shows.
     */
    public HappyCityFragment openHappyCity(HomeActivity home) throws Exception {
        awaitHappyCityConfig();
        assertTrue(home.findViewById(R.id.tab_happy_city).performClick());
        Screens.idle(500);
        HappyCityFragment tab = Screens.find(home, HappyCityFragment.class);
        tab.getView().findViewById(R.id.status_action).performClick();
        Screens.idleUntil(() -> tab.contentFragment != null && tab.contentFragment.isAdded());
        return tab;
    }

    /**
     * Delivers the keep-alive request that the Application sent NotifyService (a started-service
     * intent): NotifyService binds FloatInterfaceService, which is created here as the system
     * would. The caller destroys the service it returns.
     */
    public ServiceController<FloatInterfaceService> keepFloatServiceAlive() {
        Application app = RuntimeEnvironment.getApplication();
        Intent keepAlive = null;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if ("com.rennonix.ga.service.network.action.startTargetServiceAndKeepAlive".equals(started.getAction())) {
                keepAlive = started;
            }
        }
        assertTrue("no keep-alive request", keepAlive != null);
        Intent toFloat = new Intent(app, FloatInterfaceService.class);
        ServiceController<FloatInterfaceService> floatService = Robolectric.buildService(FloatInterfaceService.class, toFloat).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(toFloat, FloatInterfaceService.getComponentName(),
                floatService.get().onBind(toFloat));
        notifyService.get().onStartCommand(keepAlive, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return floatService;
    }

    /**
     * Ends the network process left by an earlier test: its threads stop and its singletons go, as
     * when that process dies, so the next one starts from the svr_inf setting.
     */
    private static void endNetworkProcess() {
        ConnectionCore connection = (ConnectionCore) get(ConnectionCore.class, null, "instance");
        if (connection != null) {
            end((Handler) get(get(connection, "socketManager"), "handler"));
            end((Handler) get(connection, "handler"));
        }
        NetCore core = (NetCore) get(NetCore.class, null, "instance");
        if (core != null) {
            end(core.handler);
            core.executor.shutdownNow();
            try {
                // its last tasks may still ask to rebind; they finish before the next test's binds
                core.executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (Class<?> c : new Class<?>[]{ConnectionCore.class, NetCore.class, LoginManager.class}) {
            set(c, "instance", null);
        }
        set(ConnectionService.class, "handler", null);
        set(ConnectionService.class, "binder", null);
    }

    /** Stops a handler's thread once its current message is done. */
    private static void end(Handler handler) {
        handler.getLooper().quit();
        try {
            handler.getLooper().getThread().join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object get(Object o, String name) {
        return get(o.getClass(), o, name);
    }

    private static Object get(Class<?> c, Object o, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The account joins the group's team voice room on the backend, as its phone does, and that
     * phone's voice engine enters the room.
     */
    public com.zego.AVRoom joinTeamVoiceAs(String account, String name, String group) {
        int room = server.teamVoice().joinAs(account, group);
        assertTrue(room > 0);
        com.zego.RoomUser user = new com.zego.RoomUser();
        user.strID = account;
        user.strName = name;
        com.zego.AVRoom phone = new com.zego.AVRoom();
        phone.GetInRoom(room, user);
        return phone;
    }
}
