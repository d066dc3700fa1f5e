package com.rennonix.ga.client.floatvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.setting.ActFloatVoice;
import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.client.user.setting.FragmentGameFloat;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FloatWindowHelper;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UsageStatsUtil;
import unnamed.UserSettings;
import unnamed.VoiceManager;

/**
 * The in-game voice ball. A game is another app: the test installs its package
 * (a native engine library marks it as a game) before the login, whose local-game scan keeps it.
 * The system settings pages are hosts: the test sees the intents the app sends them and grants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatVoiceTest {

    private static final String GAME_A = "com.example.dragons";
    private static final String GAME_B = "com.example.racer";
    private static final String NOTES = "com.example.notes";
    private static final ComponentName DRAGONS_MAIN = new ComponentName(GAME_A, GAME_A + ".Main");

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final List<ActivityController<?>> task = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        installUsageAccessPage();
        // as on a device, each installed app, this one too, has its APK file
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = folder.newFile("app.apk").getPath();
        installApp(GAME_A, "Dragons", true);
        installApp(GAME_B, "Racer", true);
        // Dragons can be launched; Racer, half installed, has no launcher activity
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(DRAGONS_MAIN);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(DRAGONS_MAIN, launcher);
        installApp(NOTES, "Notes", false);
        // a new process: ActFloatVoice has not prompted yet
        ReflectionHelpers.setStaticField(ActFloatVoice.class, "statPermissionDialogShown", false);
        ReflectionHelpers.setStaticField(ActFloatVoice.class, "floatWindowDialogShown", false);
    }

    @After
    public void tearDown() {
        Screens.close(task);
    }

    /** Installs another app; a game carries a game engine's native library. */
    private void installApp(String pkg, String label, boolean game) throws Exception {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.sourceDir = folder.newFile(pkg + ".apk").getPath();
        info.nonLocalizedLabel = label;
        if (game) {
            File libs = folder.newFolder(pkg);
            new File(libs, "libunity.so").createNewFile();
            info.nativeLibraryDir = libs.getPath();
        }
        PackageInfo pkgInfo = new PackageInfo();
        pkgInfo.packageName = pkg;
        pkgInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pkgInfo);
    }

    /** The system settings app, a host that has the usage-access page. */
    private void installUsageAccessPage() {
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = "com.android.settings";
        page.activityInfo.name = "com.android.settings.UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), page);
    }

    /** What the usage-access page gives once the user turns the switch on: the day's usage of the app. */
    static void grantUsageAccess(String lastUsed) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE));
        long now = System.currentTimeMillis();
        UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(lastUsed)
                .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now).build();
        // its last event: moved to the foreground
        ReflectionHelpers.setField(stats, "mLastEvent", 1);
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    /** Logs in to home; the login's local-game scan keeps the installed games. */
    private HomeActivity loginToHome() throws Exception {
        HomeActivity home = backend.logInToHome(task);
        backend.await(() -> ManagerProxy.getManager(GameService.class).getLocalGames().size() == 2);
        return home;
    }

    private static TTAlertStyleDialogFragment prompt(FragmentActivity activity) {
        return Screens.fragment(activity.getSupportFragmentManager(), TTAlertStyleDialogFragment.class);
    }

    private static String promptText(DialogFragment prompt, int id) {
        return ((TextView) prompt.getView().findViewById(id)).getText().toString();
    }

    private static void press(DialogFragment prompt, int id) {
        prompt.getView().findViewById(id).performClick();
        Screens.idle(100);
    }

    /** The user leaves for a system page and comes back. */
    private static void leaveAndReturn(ActivityController<?> controller) {
        controller.pause().stop();
        Screens.idle(100);
        controller.restart().start().resume();
        Screens.idle(100);
    }

    private static List<String> labels(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.rennonix.ga.model.game.AppEntry) {
                out.add(((com.rennonix.ga.model.game.AppEntry) item).label);
            }
        }
        return out;
    }

    /**
     * The message tab's voice-ball entry opens ActFloatVoice. It asks for usage access (the
     * host's page opens, the user turns it on), then for the overlay, which the user refuses; a
     * later start (a new process) asks for the overlay alone, and its page grants it. The screen
     * lists the two installed games (not the notes app) and starts Dragons with the float service
     * (Racer has no launcher: an error toast); its title button opens the settings,
     * whose bubble and auto-play rows and volume bar go to UserSettings and VoiceManager.
     */
    @Test
    public void voiceBallScreenAsksForPermissionsListsGamesAndKeepsSwitches() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = loginToHome();
        home.findViewById(R.id.float_voice_entry).performClick();
        Intent open = Screens.nextStarted();
        assertEquals(ActFloatVoice.class.getName(), open.getComponent().getClassName());
        ActFloatVoice screen = (ActFloatVoice) Screens.startInTask(open, task);
        ActivityController<?> controller = task.get(0);
        Screens.idle(500);

        // first the usage-access prompt; its "去设置" opens the host's page, where the user turns it on
        TTAlertStyleDialogFragment usagePrompt = prompt(screen);
        assertEquals("显示语音球", promptText(usagePrompt, R.id.dialog_title));
        press(usagePrompt, R.id.dialog_confirm);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, Screens.nextStarted().getAction());
        grantUsageAccess(app.getPackageName());
        assertFalse(UsageStatsUtil.shouldGuideUsageAccess(app));

        // back from the page: the overlay prompt; the user refuses (拒绝) and no page opens
        leaveAndReturn(controller);
        TTAlertStyleDialogFragment overlayPrompt = prompt(screen);
        assertEquals("提示", promptText(overlayPrompt, R.id.dialog_title));
        press(overlayPrompt, R.id.dialog_cancel);
        assertNull(prompt(screen));
        assertNull(Screens.nextStarted());
        // asked once a process: coming back asks nothing
        leaveAndReturn(controller);
        assertNull(prompt(screen));

        assertEquals(screen.getString(R.string.package_mine_global_float_title),
                ((TextView) screen.findViewById(R.id.dialog_title_text)).getText().toString());
        // the two games, not the notes app
        FragmentGameFloat games = Screens.find(screen, FragmentGameFloat.class);
        ListView list = games.listView;
        assertEquals(2, games.adapter.getCount());
        List<String> shown = labels(list);
        assertTrue(shown.toString(), shown.contains("Dragons") && shown.contains("Racer"));
        assertEquals(app.getString(R.string.fgm_game_float_voice_local_game_count, 2),
                FragmentGameFloat.accessFooterText(games).getText().toString());
        Screens.snapshot(screen, new File("target/shots/float_voice.png"));

        // "开启游戏": Dragons starts with the float service; Racer can't start (-600)
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the app started before
        }
        View dragonsRow = list.getChildAt(list.getHeaderViewsCount() + shown.indexOf("Dragons"));
        dragonsRow.findViewById(R.id.item_game_float_app_toggle).performClick();
        Intent toFloat = shadowOf(app).getNextStartedService();
        assertEquals(FloatInterfaceService.class.getName(), toFloat.getComponent().getClassName());
        assertEquals("com.rennonix.ga.focusshowfloatwindow", toFloat.getAction());
        assertEquals(DRAGONS_MAIN, Screens.nextStarted().getComponent());
        View racerRow = list.getChildAt(list.getHeaderViewsCount() + shown.indexOf("Racer"));
        racerRow.findViewById(R.id.item_game_float_app_toggle).performClick();
        assertNull(Screens.nextStarted());
        assertEquals("打开失败，你尚未安装该游戏(-600)", ShadowToast.getTextOfLatestToast());

        // the title's "my voice setting": the switches and the volume
        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        boolean bubble = settings.isShowFloatBubble();
        boolean autoPlay = settings.isVoiceMessageAutoPlay();
        ViewGroup titleButtons = (ViewGroup) screen.findViewById(R.id.dialog_right_btn);
        TextView mySetting = (TextView) titleButtons.getChildAt(titleButtons.getChildCount() - 1);
        assertEquals(screen.getString(R.string.core_global_float_my_voice_setting), mySetting.getText().toString());
        mySetting.performClick();
        Screens.idle(500);
        FgmFloatVoiceSetting setting = Screens.find(screen, FgmFloatVoiceSetting.class);
        assertEquals(bubble, setting.bubbleCheckBox.isChecked());
        setting.getView().findViewById(R.id.rl_float_news_bubble).performClick();
        setting.getView().findViewById(R.id.rl_float_voice_auto_play).performClick();
        assertEquals(!bubble, settings.isShowFloatBubble());
        assertEquals(!autoPlay, settings.isVoiceMessageAutoPlay());
        SeekBar volume = (SeekBar) setting.getView().findViewById(R.id.sb_ctrl_volume);
        VoiceManager voice = ManagerProxy.getManager(VoiceManager.class);
        assertEquals(voice.getVoiceMaxVolumeFloatWindow(), volume.getMax());
        volume.setProgress(volume.getMax() / 2);
        ReflectionHelpers.callInstanceMethod(SeekBar.class, volume, "onStopTrackingTouch");
        assertEquals(volume.getMax() / 2, voice.getVoiceVolumeFloatWindow());
        backend.await(() -> setting.localGameCountText.getText().toString()
                .equals(app.getString(R.string.fgm_game_float_voice_local_game_count, 2)));
        Screens.snapshot(screen, new File("target/shots/float_voice_setting.png"));

        // a later process: usage access is on, the overlay is asked for again; its page grants it
        controller.pause().stop();
        ReflectionHelpers.setStaticField(ActFloatVoice.class, "floatWindowDialogShown", false);
        ReflectionHelpers.setStaticField(ActFloatVoice.class, "statPermissionDialogShown", false);
        ActFloatVoice again = (ActFloatVoice) Screens.startInTask(open, task);
        Screens.idle(500);
        overlayPrompt = prompt(again);
        assertEquals("提示", promptText(overlayPrompt, R.id.dialog_title));
        press(overlayPrompt, R.id.dialog_confirm);
        Intent overlayPage = Screens.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayPage.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), overlayPage.getData());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(Settings.canDrawOverlays(again));
    }

    /** The views the app has added to the window manager. */
    private static List<View> windowViews(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * The Application asks NotifyService to keep FloatInterfaceService alive; NotifyService
     * binds it. The usage stats (the host) say which app is in front, TopTaskScanner reads them
     * every 2 s: the notes app and Racer, whose ball the user switched off, bring no ball; Dragons
     * brings the foreground notification and the draggable ball into the window manager; when the
     * notes app is in front again both go.
     */
    @Test
    public void ballComesOverARunningGameAndGoesWhenTheGameLeaves() throws Exception {
        grantUsageAccess(NOTES);
        loginToHome();
        Screens.close(task);
        task.clear();

        // the Application's keep-alive request reaches NotifyService, which binds the float service
        ServiceController<FloatInterfaceService> floatService = backend.keepFloatServiceAlive();
        assertEquals(Boolean.TRUE, com.rennonix.ga.service.network.NotifyService.getBindStates(backend.notifyService().get())
                .get(FloatInterfaceService.class.getName()));
        ShadowService service = shadowOf(floatService.get());
        GameService games = ManagerProxy.getManager(GameService.class);
        try {
            // the notes app is in front: no ball
            Screens.idleUntil(() -> NOTES.equals(games.getTopApp()));
            assertFalse(games.shouldShowFloatWindow());
            assertFalse(FloatWindowHelper.isFloatShown());
            assertNull(service.getLastForegroundNotification());

            // Racer, with its ball switched off, is in front: no ball either
            games.setGameOpenFloatVoice(GAME_B, false);
            grantUsageAccess(GAME_B);
            Screens.idleUntil(() -> GAME_B.equals(games.getTopApp()));
            assertFalse(games.shouldShowFloatWindow());
            assertFalse(FloatWindowHelper.isFloatShown());

            // Dragons is in front: the notification and the ball
            int before = windowViews(floatService.get()).size();
            grantUsageAccess(GAME_A);
            Screens.idleUntil(() -> GAME_A.equals(games.getTopApp()));
            assertTrue(games.shouldShowFloatWindow());
            Screens.idle(600);
            assertTrue(FloatWindowHelper.isFloatShown());
            View ball = (View) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(FloatWindowHelper.class, "manager"), "mainFloat");
            assertTrue(windowViews(floatService.get()).contains(ball));
            assertTrue(windowViews(floatService.get()).size() > before);
            assertFalse(service.isForegroundStopped());
            assertEquals(app.getString(R.string.float_window_running_notice),
                    service.getLastForegroundNotification().extras.getString("android.text"));

            // the game leaves: both go
            grantUsageAccess(NOTES);
            Screens.idleUntil(() -> NOTES.equals(games.getTopApp()));
            Screens.idle(100);
            assertFalse(FloatWindowHelper.isFloatShown());
            assertFalse(windowViews(floatService.get()).contains(ball));
            assertTrue(service.isForegroundStopped());
        } finally {
            games.setGameOpenFloatVoice(GAME_B, true);
            floatService.destroy();
        }
    }
}
