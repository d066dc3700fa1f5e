package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.splash.SplashActivity;
import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.widget.base.dialog.IconListDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import unnamed.AccountService;
import unnamed.BizManager;
import unnamed.INetworkManager;
import unnamed.Manager;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The session ends while a screen shows. A kick-out pushed by the backend and an auto-login
 * the backend refuses each show the screen's blocking alert; confirming it, like the Settings
 * logout, goes through BlankActivity (action.logout) to the login screen, and the next start
 * keeps no session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        startWithOwnBizManagers();
    }

    /**
     * A logout reloads the business managers, whose uninit unregisters their receivers. Robolectric
     * keeps ManagerProxy between tests, so its business managers may be an earlier test's, made
     * with that test's application, where their receivers stay. As a new process does, this test
     * loads its own; the earlier ones leave the event center.
     */
    private static void startWithOwnBizManagers() throws Exception {
        Field registry = ManagerProxy.class.getDeclaredField("bizRegistry");
        registry.setAccessible(true);
        for (Manager manager : ((BizManager) registry.get(null)).getChildren()) {
            EventCenter.removeSource(manager);
        }
        registry.set(null, null);
        ManagerProxy.onLogout();
    }

    /** Home shows after a login. */
    private void homeAfterLogin() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        Screens.launch(new Intent(app, HomeActivity.class));
    }

    /**
     * Waits like a user (the clock runs a second at a time, so the app's reconnects and request
     * timeouts come due) until an alert shows.
     */
    private static AlertDialog awaitAlert() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        while (alert == null || !alert.isShowing()) {
            assertTrue("no alert in 20 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
            Screens.idle(1000);
            alert = ShadowAlertDialog.getLatestAlertDialog();
        }
        return alert;
    }

    private static String message(AlertDialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Follows the logout action to the screen the app settles on. */
    private Activity followLogout() {
        Intent logout = Screens.nextStarted();
        assertEquals(BlankActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals("com.rennonix.ga.action.logout", logout.getAction());
        return Screens.settle(Screens.launch(logout));
    }

    /** Confirms the blocking alert and follows the logout. */
    private Activity confirm(AlertDialog alert) {
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(alert.isShowing());
        return followLogout();
    }

    @Test
    public void kickOutAlertLeadsToLogin() throws Exception {
        homeAfterLogin();
        assertEquals(1, backend.server().kickOut(BackendRule.PHONE, "您的账号已在其他设备登录"));

        AlertDialog alert = awaitAlert();
        assertEquals("您的账号已在其他设备登录", message(alert));
        assertTrue(confirm(alert) instanceof LoginActivity);
        assertNull(ManagerProxy.getManager(INetworkManager.class).getKickedInfo());
    }

    @Test
    public void refusedAutoLoginAlertLeadsToLogin() throws Exception {
        homeAfterLogin();
        // the password is reset on another phone: the server ends this session
        backend.server().getState().findAccount(BackendRule.PHONE).passwordMd5 = DigestUtils.md5("changed elsewhere");
        // at its sync interval the app learns that, and logs in again by itself with the kept password
        Screens.idle(5 * 60 * 1000);

        AlertDialog alert = awaitAlert();
        assertEquals("wrong password", message(alert));
        assertTrue(confirm(alert) instanceof LoginActivity);
        assertNull(ManagerProxy.getManager(INetworkManager.class).getAutoLoginFailInfo());
    }

    @Test
    public void settingsLogoutLeadsToLoginAndKeepsNoSession() throws Exception {
        homeAfterLogin();
        Activity settings = Screens.launch(new Intent(app, ActivitySetting.class));
        settings.findViewById(R.id.setup_logout).performClick();
        Screens.idle(100);
        IconListDialogFragment menu = Screens.fragment(((ActivitySetting) settings).getSupportFragmentManager(),
                IconListDialogFragment.class);
        ListView items = menu.getView().findViewById(R.id.list_view);
        assertEquals(2, items.getCount());
        // the second item, "重新登录"
        items.performItemClick(items.getChildAt(1), 1, 1);
        Screens.idle(100);
        assertTrue(followLogout() instanceof LoginActivity);

        // the next start: no session kept, so the splash opens login, not home
        assertTrue(ManagerProxy.getManager(AccountService.class).isLastUserLogout());
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity splash = Screens.launch(launcher);
        assertTrue(splash instanceof SplashActivity);
        Screens.idle(1100);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
