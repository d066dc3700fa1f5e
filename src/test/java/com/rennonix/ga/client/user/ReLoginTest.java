/*
 * Checks the relogin page LoginActivity shows when a last account is kept. The page names the
 * account and logs in with the right password, handing off to home through the BLANKTOHOME action.
 * On a wrong password it shows an alert whose button opens password help for the account's phone.
 * setUp keeps the account, opens the screen and finds the page, so every test starts there;
 * tearDown closes what was shown.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginProblemActivity;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * After a logout the login screen offers the last account (ReLoginFragment): its nickname and
 * a password field; the password logs in through AccountService to the stand-in backend and home
 * opens through BlankActivity (UI.BLANKTOHOME). A wrong password shows the app's alert, which
 * leads to finding the password for the account's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private LoginActivity login;
    private ReLoginFragment page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // Must run before the screen opens, since the screen picks the relogin page from the kept
        // account.
        Screens.saveLastAccount(false);
        login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), shown);
        page = Screens.find(login, ReLoginFragment.class);
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /**
     * Checks that the submit button is off while the password is empty and turns on once text is
     * set, then taps it.
     */
    private void logInWith(String password) {
        Button submit = (Button) page.getView().findViewById(R.id.relogin_user_login);
        assertFalse(submit.isEnabled());
        page.inputEdit.setText(password);
        assertTrue(submit.isEnabled());
        submit.performClick();
    }

    @Test
    public void lastAccountLogsInWithItsPasswordAndHomeOpens() throws Exception {
        TextView name = (TextView) page.getView().findViewById(R.id.user_login_name);
        assertEquals(BackendRule.NICKNAME, name.getText().toString());

        logInWith(BackendRule.PASSWORD);
        // The login screen finishes once the backend accepts the password, so its finishing is
        // what is awaited.
        backend.await(() -> login.isFinishing());

        assertTrue(ManagerProxy.getManager(AccountService.class).isLogin());
        // The screen starts the BLANKTOHOME action rather than home itself; the test launches that
        // intent and settles on home.
        Intent blank = Screens.nextStarted();
        assertEquals("com.rennonix.ga.client.UI.BLANKTOHOME", blank.getAction());
        Activity home = Screens.settle(Screens.launch(blank));
        assertTrue(home instanceof HomeActivity);
    }

    @Test
    public void wrongPasswordShowsTheAlertThatLeadsToFindingThePassword() throws Exception {
        logInWith("not the password");
        // The app shows its alert under an empty tag, so that tag is polled.
        backend.await(() -> login.getSupportFragmentManager().findFragmentByTag("") != null);

        AlertDialogFragment alert = (AlertDialogFragment) login.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(alert.getDialog().isShowing());
        assertEquals("登录失败", Screens.text(alert, R.id.dialog_title));
        assertEquals("wrong password", Screens.text(alert, R.id.dialog_content));
        assertEquals("找回密码", Screens.text(alert, R.id.dialog_confirm));
        assertFalse(login.isFinishing());
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());

        alert.getView().findViewById(R.id.dialog_confirm).performClick();
        Intent problem = Screens.nextStarted();
        assertEquals(new ComponentName(app, LoginProblemActivity.class), problem.getComponent());
        // The phone extra carries the account's phone in 3-4-4 groups, not its nickname.
        assertEquals("138 0000 0001", problem.getStringExtra("phone"));
    }
}
