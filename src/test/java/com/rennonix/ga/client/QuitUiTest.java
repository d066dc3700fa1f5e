package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.splash.SplashActivity;
import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.widget.base.dialog.IconListDialogFragment;
import com.rennonix.ga.service.game.IApplicationEvent;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ExitFlagChecker;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The app's screens close all together. The settings menu's "close app" goes through
 * BlankActivity (action.killUI, CLEAR_TOP); the float ball that comes up over a game closes them by
 * the UI.FINISH broadcasts of FloatInterfaceService.finishAllActivities.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitUiTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> task = new ArrayList<ActivityController<?>>();
    private final List<Activity> opened = new ArrayList<Activity>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void tearDown() {
        Screens.close(task);
    }

    private Activity next() {
        Activity shown = Screens.startInTask(Screens.nextStarted(), task);
        opened.add(shown);
        return shown;
    }

    /** After a login: home as login success opens it (BlankActivity, UI.BLANKTOHOME), then the Me tab's settings. */
    private ActivitySetting homeThenSettings() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        IntentActionUtil.sendBlankToHomeAction(app);
        assertTrue(next() instanceof BlankActivity);
        HomeActivity home = (HomeActivity) next();
        Screens.idle(100);
        home.findViewById(R.id.tab_live).performClick();
        Screens.idle(100);
        home.findViewById(R.id.item_setting).performClick();
        ActivitySetting settings = (ActivitySetting) next();
        assertEquals(3, task.size());
        return settings;
    }

    private void assertAllClosed() {
        assertTrue(task.isEmpty());
        for (Activity activity : opened) {
            assertTrue(activity + " still open", activity.isDestroyed());
        }
    }

    /**
     * The system delivers ordered broadcasts one after another; Robolectric lets two overlap (at a
     * receiver the second one's result replaces the first's). This context sends the next one when
     * the last receiver has had the one before.
     */
    private static final class OneByOne extends ContextWrapper {
        private final List<Intent> queue = new ArrayList<Intent>();

        OneByOne(Context base) {
            super(base);
        }

        @Override
        public void sendOrderedBroadcast(Intent intent, String permission) {
            queue.add(intent);
            if (queue.size() == 1) {
                sendNext();
            }
        }

        private void sendNext() {
            super.sendOrderedBroadcast(queue.get(0), null, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    queue.remove(0);
                    if (!queue.isEmpty()) {
                        sendNext();
                    }
                }
            }, null, 0, null, null);
        }
    }

    @Test
    public void settingsCloseAppClosesEveryScreenAndTheNextLaunchStartsFromTheLauncher() throws Exception {
        ActivitySetting settings = homeThenSettings();
        settings.findViewById(R.id.setup_logout).performClick();
        Screens.idle(100);
        IconListDialogFragment menu = Screens.fragment(settings.getSupportFragmentManager(), IconListDialogFragment.class);
        ListView items = menu.getView().findViewById(R.id.list_view);
        // the first item, "关闭TT语音"
        items.performItemClick(items.getChildAt(0), 0, 0);
        Screens.idle(100);

        Intent kill = Screens.nextStarted();
        assertEquals("com.rennonix.ga.action.killUI", kill.getAction());
        Screens.startInTask(kill, task);
        assertAllClosed();
        assertTrue(ExitFlagChecker.isExitFlagSet());

        // a later launch: the launcher's splash, then home (closing is no logout)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertTrue(Screens.startInTask(launcher, task) instanceof SplashActivity);
        Screens.idle(1100);
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void floatBallOverAGameClosesEveryScreenOnlyWhenTheAppIsAway() throws Exception {
        homeThenSettings();
        ServiceController<FloatInterfaceService> floatService = Robolectric.buildService(FloatInterfaceService.class).create();
        ReflectionHelpers.setField(floatService.get(), "mBase", new OneByOne(floatService.get().getBaseContext()));

        // the ball comes up while the app still shows: its screens stay
        EventCenter.notifyClients(IApplicationEvent.RunningApplicationEvent.class, "onTopApplicationChange",
                "com.example.game", app.getPackageName(), true, false);
        Screens.idle(1000);
        Screens.removeFinished(task);
        assertEquals(3, task.size());

        // the user goes to the game: the app's screens stop, the ball comes up again over it
        for (ActivityController<?> controller : task) {
            controller.pause().stop();
        }
        EventCenter.notifyClients(IApplicationEvent.RunningApplicationEvent.class, "onTopApplicationChange",
                "com.example.game", app.getPackageName(), true, false);
        Screens.idle(1000);
        Screens.removeFinished(task);
        assertAllClosed();
        floatService.destroy();
    }
}
