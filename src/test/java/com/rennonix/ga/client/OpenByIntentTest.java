/*
 * Drives BlankActivity with chosen intent actions and data, and checks which screen intent it
 * starts next. setUp resets to a logged-out state, grants the phone-state and storage permissions
 * and marks the team voice guide as shown. Each test then saves the last account with or without a
 * session before routing. open and target launch BlankActivity and read the next started intent.
 * The kill action starts nothing and instead finishes BlankActivity.
 */
package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.splash.SplashActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TeamVoiceGuidePrefs;

/**
 * The app opened by an intent action or a deep link: BlankActivity hands the intent to
 * ActionRouter, which opens the screen for the action, or login without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenByIntentTest {

    /**
     * The web address is percent-encoded into the action query parameter; the view test expects
     * the router to hand it on decoded, as the url extra.
     */
    private static final String DEEP_LINK = "gameasst://open?action=" + Uri.encode("https://example.com/event?id=7");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    /** Opens BlankActivity with the intent; returns it and the screen the router asked for. */
    private Intent open(String action, Uri data, Activity[] blank) {
        // setClass keeps the action and data but fixes the component, so the intent always reaches
        // BlankActivity instead of being resolved by the system.
        Intent intent = new Intent(action, data).setClass(app, BlankActivity.class);
        // The one-slot array hands the launched BlankActivity back to the caller, since the return
        // value is the started intent.
        blank[0] = Screens.launch(intent);
        // Null when the router started no screen.
        return Screens.nextStarted();
    }

    private Class<?> target(String action, Uri data) {
        Intent next = open(action, data, new Activity[1]);
        // A null next intent maps to a null class, so a test can assert that nothing opened.
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A class name that cannot be loaded fails the test as an AssertionError, so callers
            // need no checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withASessionEachActionOpensItsScreen() {
        Screens.saveLastAccount(true);
        assertEquals(LoginActivity.class, target("com.rennonix.ga.action.login", null));
        assertEquals(HomeActivity.class, target("com.rennonix.ga.client.UI.HOME", null));
        // Both a missing action and an unrecognised one fall back to the splash screen.
        assertEquals(SplashActivity.class, target(null, null));
        assertEquals(SplashActivity.class, target("com.rennonix.ga.action.unknown", null));

        // A view intent carrying the deep link opens the web screen with the decoded address as
        // its url extra.
        Intent web = open(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK), new Activity[1]);
        assertEquals(new ComponentName(app, TTWebViewActivity.class), web.getComponent());
        assertEquals("https://example.com/event?id=7", web.getStringExtra("com.rennonix.ga.extra.url"));

        Activity[] blank = new Activity[1];
        // The kill action opens nothing; the slot filled by open lets the test see that
        // BlankActivity finishes itself.
        assertNull(open("com.rennonix.ga.action.killUI", null, blank));
        assertTrue(blank[0].isFinishing());
    }

    @Test
    public void aLoggedOutAccountIsSentToLogin() {
        // Without a session, both the home action and the deep link are redirected to login.
        Screens.saveLastAccount(false);
        assertEquals(LoginActivity.class, target("com.rennonix.ga.client.UI.HOME", null));
        assertEquals(LoginActivity.class, target(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK)));
    }
}
