package com.rennonix.ga.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;
import com.rennonix.happy.HappyRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ChannelBackend;
import standin.backend.PluginBackend;
import unnamed.AccountUtils;
import unnamed.ChannelService2;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.PluginApi;
import unnamed.PluginClassLoader;
import unnamed.PluginDelegateCache;
import unnamed.PluginStatus;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Plug-ins: the stand-in happy-city plug-in (app 11, stubs/com/rennonix/happy) is
 * published on the backend; the client learns its config from the sync check, downloads its file
 * from the backend's HTTP server and loads it with PluginManager2 and PluginClassLoader. A phone's
 * loader reads the file's dex; the JVM's can't, so PluginClassLoader's own fallback to its parent
 * finds the plug-in's classes (on the class path, as the build compiled them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginTest {

    private static final String PLACEHOLDER_ACTION = "com.rennonix.ga.plugin.action.pluginactivity";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;
    private PluginBackend plugins;
    private PluginApi api;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        BackendRule.forgetPlugins();
        backend.publishHappyCity();
        plugins = backend.server().getState().plugins;
        api = ManagerProxy.getManager(PluginApi.class);
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    private static String text(HappyCityFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** The plug-in activity that the system makes for a placeholder intent, shown. */
    private Activity showPluginActivity(Intent placeholder) throws Exception {
        assertEquals(PLACEHOLDER_ACTION, placeholder.getAction());
        Activity activity = Screens.newActivity(placeholder);
        ActivityController<Activity> controller = ActivityController.of(activity, placeholder).setup();
        shown.add(0, controller);
        return controller.get();
    }

    /**
     * The tab asks to update the plug-in (off Wi-Fi nothing is downloaded by itself); the first
     * download breaks off, its MD5 check fails and the tab offers a retry; the retry downloads the
     * file, loads the plug-in and shows its fragment with the user's nickname and its tabs in the
     * title bar.
     */
    @Test
    public void happyCityTabDownloadsTheTabPluginAndShowsItsFragment() throws Exception {
        plugins.cutDownloads(11, 1);
        HomeActivity home = backend.logInToHome(shown);
        backend.awaitHappyCityConfig();
        assertTrue(home.findViewById(R.id.tab_happy_city).performClick());
        backend.await(() -> {
            HappyCityFragment shownTab = Screens.fragment(home.getSupportFragmentManager(), HappyCityFragment.class);
            return shownTab != null && home.getString(R.string.happy_city_need_upgrade).equals(text(shownTab, R.id.tv_message));
        });
        HappyCityFragment tab = Screens.find(home, HappyCityFragment.class);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_button_bar).getVisibility());
        assertEquals(home.getString(R.string.app_upgrade), text(tab, R.id.status_action));
        Screens.snapshot(home, new File("target/shots/plugin/happy_city_update.png"));

        tab.getView().findViewById(R.id.status_action).performClick();
        Screens.idleUntil(() -> home.getString(R.string.happy_city_plugin_download_fail).equals(text(tab, R.id.tv_message)));
        assertEquals(PluginStatus.DOWNLOAD_FAILED, api.getPluginStatus(11));
        assertEquals(home.getString(R.string.plugin_retry), text(tab, R.id.status_action));
        assertFalse(api.isPluginLoaded(11));

        tab.getView().findViewById(R.id.status_action).performClick();
        Screens.idleUntil(() -> tab.contentFragment != null && tab.contentFragment.isAdded());
        assertEquals(PluginStatus.LOADED, api.getPluginStatus(11));
        assertEquals(1, plugins.served());
        assertTrue(TTApiDelegate.getPlugin(11).getClassLoader() instanceof PluginClassLoader);
        assertNotNull(Screens.withText(tab.getView(), "欢乐城 · " + BackendRule.NICKNAME));
        assertNotNull(Screens.withText(tab.getView(), "直播"));
        assertNotNull(Screens.withText(home.getTitleBar(), "房间"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_button_bar).getVisibility());
        Screens.snapshot(home, new File("target/shots/plugin/happy_city_loaded.png"));
    }

    /**
     * A plug-in that the server switches off: the tab says it is blocked and offers feedback,
     * which opens the chat with customer service.
     */
    @Test
    public void blockedPluginOffersFeedbackInTheCustomerServiceChat() throws Exception {
        plugins.setEnabled(11, false);
        HomeActivity home = backend.logInToHome(shown);
        backend.awaitSynced(() -> api.getPluginStatus(11) == PluginStatus.DISABLE);
        assertTrue(home.findViewById(R.id.tab_happy_city).performClick());
        backend.await(() -> {
            HappyCityFragment shownTab = Screens.fragment(home.getSupportFragmentManager(), HappyCityFragment.class);
            return shownTab != null && home.getString(R.string.plugin_blocked).equals(text(shownTab, R.id.tv_message));
        });
        HappyCityFragment tab = Screens.find(home, HappyCityFragment.class);
        assertEquals(home.getString(R.string.give_feedback), text(tab, R.id.status_action));

        tab.getView().findViewById(R.id.status_action).performClick();
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(AccountUtils.CUSTOMER_SERVICE_ACCOUNT, chat.getStringExtra("account"));
    }

    /**
     * The plug-in's fragment opens its room activity; TTPluginFragment turns the intent into
     * one for the host's placeholder, and PluginInstrumentation makes the plug-in's class through
     * the plug-in's loader, which shows the room. A placeholder intent for a class that no
     * plug-in holds gets BlankActivity.
     */
    @Test
    public void pluginActivityRunsInThePlaceholder() throws Exception {
        HomeActivity home = backend.logInToHome(shown);
        HappyCityFragment tab = backend.openHappyCity(home);

        assertTrue(Screens.withText(tab.getView(), "进入房间").performClick());
        Intent placeholder = Screens.nextStarted();
        assertEquals(HappyRoomActivity.class.getName(), placeholder.getStringExtra("realClassName"));
        Activity room = showPluginActivity(placeholder);
        assertTrue(room instanceof HappyRoomActivity);
        assertNotNull(Screens.withText(room.getWindow().getDecorView(), "tt://tp/11/room/1"));
        Screens.snapshot(room, new File("target/shots/plugin/plugin_room.png"));

        Intent unknown = new Intent(PLACEHOLDER_ACTION).putExtra("realClassName", "com.rennonix.happy.NoSuchActivity");
        assertTrue(Screens.newActivity(unknown) instanceof BlankActivity);
    }

    /**
     * The plug-in's fragment opens a web page, an implicit intent, which goes as it is; a plug-in
     * activity opens another screen; without the gpv class the intent goes as it is.
     */
    @Test
    public void pluginActivityOpensAnotherScreen() throws Exception {
        HomeActivity home = backend.logInToHome(shown);
        HappyCityFragment tab = backend.openHappyCity(home);
        Uri page = Uri.parse("http://127.0.0.1/happy/help.html");
        tab.contentFragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
        Intent web = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(page, web.getData());
        assertTrue(Screens.withText(tab.getView(), "进入房间").performClick());
        Activity room = showPluginActivity(Screens.nextStarted());

        room.startActivity(new Intent(room, BlankActivity.class));
        assertEquals(BlankActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * A jump into plug-in 11's page. Before its file is downloaded it goes to home's tab 3;
     * for a plug-in the client doesn't know (12) it says the plug-in is missing; once loaded the
     * plug-in opens the page.
     */
    @Test
    public void navigationOpensThePluginPageOrHomeOrSaysMissing() throws Exception {
        HomeActivity home = backend.logInToHome(shown);
        backend.awaitHappyCityConfig();
        Intent jump = new Intent(app, PluginNavigationActivity.class).putExtra("plugin_id", 11)
                .putExtra("from_page_type", 1).putExtra("navigate_uri", "tt://tp/11/room/7");

        Activity navigation = Screens.launch(jump);
        Screens.snapshot(navigation, new File("target/shots/plugin/plugin_navigation.png"));
        assertTrue(navigation.isFinishing());
        Intent toHome = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals(3, toHome.getIntExtra("current_item", -1));

        navigation = Screens.launch(new Intent(jump).putExtra("plugin_id", 12));
        assertTrue(navigation.isFinishing());
        assertEquals("插件不存在", ShadowToast.getTextOfLatestToast());

        backend.openHappyCity(home);
        navigation = Screens.launch(jump);
        assertTrue(navigation.isFinishing());
        Activity page = showPluginActivity(Screens.nextStarted());
        assertNotNull(Screens.withText(page.getWindow().getDecorView(), "tt://tp/11/room/7"));
    }

    /**
     * While the plug-in's voice channel is the user's, going to the channel opens its live
     * show inside the plug-in (PluginNavigationActivity, tt://tp/11/liveshow/id). A join of a
     * locked room without its password fails and leaves the app's own room screen in charge.
     */
    @Test
    public void liveShowRoomOpensInsideThePlugin() throws Exception {
        backend.server().addAccount("tt10002", "13800000002", "secret2", "Bob");
        ChannelBackend channels = backend.server().getState().channels;
        ChannelBackend.Room locked = channels.createRoom("tt10002", "Bob的私密房", "1234", 3);
        ChannelBackend.Room live = channels.createRoom("tt10002", "Bob的直播间", "", 3);
        HomeActivity home = backend.logInToHome(shown);
        backend.openHappyCity(home);
        ChannelService2 channel = ManagerProxy.getManager(ChannelService2.class);
        int me = backend.server().getState().findAccount(BackendRule.PHONE).uid;

        // the plug-in joins through the delegate the host hands it, and hears the answer
        final int[] joined = {Integer.MIN_VALUE};
        PluginDelegateCache.getDelegate(11).setChannelCallback(11, new IChannelCallback() {
            @Override
            public void onJoinChannel(int status, String errMsg) {
                joined[0] = status;
            }

            @Override
            public void onQuickJoinChannel(int status, String channelInfo) {
            }

            @Override
            public void onQuitChannel(int status, String errMsg) {
            }
        });
        PluginDelegateCache.getDelegate(11).joinChannel(home, 11, locked.channelId);
        backend.await(() -> joined[0] != Integer.MIN_VALUE);
        assertTrue(joined[0] != 0);
        assertFalse(channel.isInChannel());
        NavigationUtil.startChannelChattingActivity(home, locked.channelId);
        assertEquals(ChannelChattingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        PluginDelegateCache.getDelegate(11).joinChannel(home, 11, live.channelId);
        backend.await(() -> joined[0] == 0);
        assertEquals(11, channel.getCurrentAppId());
        assertTrue(live.members.containsKey(me));
        NavigationUtil.startChannelChattingActivity(home, live.channelId);
        Intent toPlugin = Screens.nextStarted();
        assertEquals(PluginNavigationActivity.class.getName(), toPlugin.getComponent().getClassName());
        Screens.launch(toPlugin);
        Activity show = showPluginActivity(Screens.nextStarted());
        assertNotNull(Screens.withText(show.getWindow().getDecorView(), "tt://tp/11/liveshow/" + live.channelId));
    }
}
