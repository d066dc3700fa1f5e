/*
 * Launches BlankActivity with no action while logged out and checks that it routes to ActWelcome,
 * then opens that screen for each test. Setup also grants the phone-state and storage permissions
 * and marks the team voice guide as shown. The tests check the pager, its labelled buttons and the
 * login intent each button starts, carrying the fromWelcome extra. They also check that neither a
 * button nor back finishes the welcome screen.
 */
package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TeamVoiceGuidePrefs;

/**
 * On a first run (no saved account) BlankActivity's router opens ActWelcome; FgmWelcome shows
 * the welcome pages, and both its skip and its enter button open the login screen from the welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private Application app;
    /**
     * Set anew by openWelcome before each test and shared by all three tests.
     */
    private Activity welcome;

    @Before
    public void openWelcome() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // An intent with no action and no data takes the router's path for a saved state with no
        // account.
        Screens.launch(new Intent(app, BlankActivity.class));
        Intent next = Screens.nextStarted();
        assertEquals(new ComponentName(app, ActWelcome.class), next.getComponent());
        welcome = Screens.launch(next);
    }

    @Test
    public void showsTheWelcomePages() {
        ViewPager pager = welcome.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getCount() > 0);
        // The adapter may hold several pages, yet only one page view is attached at first.
        assertEquals(1, pager.getChildCount());
        assertEquals("跳过", ((TextView) welcome.findViewById(R.id.tv_skip_button)).getText().toString());
        assertEquals("立即体验", ((TextView) welcome.findViewById(R.id.tv_enter_button)).getText().toString());
    }

    @Test
    public void skipAndEnterOpenLoginFromTheWelcome() {
        Intent next = null;
        // Each button is clicked in turn, and next ends up holding the intent from the last one.
        for (int button : new int[]{R.id.tv_skip_button, R.id.tv_enter_button}) {
            welcome.findViewById(button).performClick();
            next = Screens.nextStarted();
            assertEquals(new ComponentName(app, LoginActivity.class), next.getComponent());
            // The default of 0 makes a value of 1 proof that the extra was set.
            assertEquals(1, next.getIntExtra("fromWelcome", 0));
            // The welcome stays alive behind login rather than finishing on the click.
            assertFalse(welcome.isFinishing());
        }
        // The intent from the enter button really opens the login screen.
        assertTrue(Screens.launch(next) instanceof LoginActivity);
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        // The default Activity onBackPressed finishes the activity, so not finishing shows the
        // override.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
    }
}
