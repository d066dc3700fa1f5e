/*
 * Launches the app through its launcher intent and follows SplashActivity down each path. setUp
 * grants every permission in ASKED; launchAndAsk revokes them first so the splash has to request
 * them. The test then answers that request itself through onRequestPermissionsResult. Screens.idle
 * advances time, so the tests with permissions already held can check that nothing starts before
 * the splash time and the next screen does after it.
 */
package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Button;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.splash.SplashActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.network.NotifyService;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import unnamed.TeamVoiceGuidePrefs;

/**
 * The launcher's SplashActivity asks for the permissions; denied → the app's own alert that
 * leads to the system settings; allowed → on through BlankActivity; already allowed → after the
 * splash time the login screen (no session) or home (the session a login leaves).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Order matters: launchAndAsk expects the splash to request exactly these permissions in this
     * order.
     */
    private static final String[] ASKED = {"android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        // Granted by default, so a launch goes past the permission request unless a test denies
        // them first.
        shadowOf(app).grantPermissions(ASKED);
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    private Activity launch() {
        // Only the package and the launcher category are set, so the splash is reached the way the
        // home screen would open it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity splash = Screens.launch(launcher);
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    /** A fresh install: the user has not answered the permission dialog yet. */
    private ShadowActivity.PermissionsRequest launchAndAsk(Activity[] splash) {
        // Denying first makes the splash see the permissions missing and request them.
        shadowOf(app).denyPermissions(ASKED);
        // Stored into the one-element array so the caller gets the activity as well as the
        // returned request.
        splash[0] = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash[0]).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        assertEquals(Arrays.asList(ASKED), Arrays.asList(request.requestedPermissions));
        return request;
    }

    private static int[] results(int result) {
        // One result per asked permission, all the same, so the array lines up with ASKED when
        // passed to onRequestPermissionsResult.
        int[] results = new int[ASKED.length];
        Arrays.fill(results, result);
        return results;
    }

    @Test
    public void deniedShowsTheAlertThatLeadsToSettings() {
        Activity[] splash = new Activity[1];
        ShadowActivity.PermissionsRequest request = launchAndAsk(splash);
        splash[0].onRequestPermissionsResult(request.requestCode, ASKED, results(PackageManager.PERMISSION_DENIED));
        // Lets the alert fragment be added and shown before it is looked up by tag.
        Screens.idle(100);

        AlertDialogFgm alert = (AlertDialogFgm) ((SplashActivity) splash[0]).getSupportFragmentManager()
                .findFragmentByTag("splash_permission_dialog");
        assertNotNull("no alert", alert);
        assertTrue(alert.getDialog().isShowing());
        Button toSettings = alert.getView().findViewById(R.id.dialog_btn_ok);
        assertEquals("去设置", toSettings.getText().toString());
        toSettings.performClick();
        // The button starts, for a result, the app-details settings screen of this package.
        Intent settings = shadowOf(splash[0]).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void allowedEntersThroughBlankActivity() {
        Activity[] splash = new Activity[1];
        ShadowActivity.PermissionsRequest request = launchAndAsk(splash);
        // Granted on the shadow too, so any check of the real permission state agrees with the
        // results passed below.
        shadowOf(app).grantPermissions(ASKED);
        splash[0].onRequestPermissionsResult(request.requestCode, ASKED, results(PackageManager.PERMISSION_GRANTED));

        Intent blank = Screens.nextStarted();
        assertEquals(new ComponentName(app, BlankActivity.class), blank.getComponent());
        assertEquals(Intent.ACTION_MAIN, blank.getAction());
        assertTrue(splash[0].isFinishing());
        Intent net = shadowOf(app).getNextStartedService();
        // Other services may be started first; this skips them until the one asking for the
        // network process.
        while (!"com.rennonix.ga.service.network.ensureNetProcess".equals(net.getAction())) {
            net = shadowOf(app).getNextStartedService();
        }
        assertEquals(new ComponentName(app, NotifyService.class), net.getComponent());
    }

    @Test
    public void allowedBeforeAndNoSessionOpensLoginAfterTheSplashTime() {
        Activity splash = launch();
        // With everything granted before launch, the splash asks for nothing.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // After 900 ms nothing has started, and 200 ms more brings the login, so the splash time
        // lies between 900 and 1100 ms.
        Screens.idle(900);
        assertNull(Screens.nextStarted());
        Screens.idle(200);
        Activity login = Screens.launch(Screens.nextStarted());
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void aSessionOpensHome() {
        // Leaves the saved account a login would, so the splash goes to home once its time has
        // passed.
        Screens.saveLastAccount(true);
        Activity splash = launch();
        Screens.idle(1100);
        assertEquals(new ComponentName(app, HomeActivity.class), Screens.nextStarted().getComponent());
        assertTrue(splash.isFinishing());
    }
}
