/*
 * Robolectric tests that drive the login, re-login and sign-up screens through QQ and WeChat
 * sign-in against the backend held by BackendRule. setUp starts each test logged out. Every screen
 * shown is recorded in opened, which closeScreens closes after the test. Each test taps a platform
 * button after Platform.signInNextAs has set the identity the tap signs in as, then waits on
 * backend.await for the result. reachHome is called once login lands, and it closes the screens
 * opened so far.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginFragment;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.user.signup.ActThirdPartySignup;
import com.rennonix.ga.client.user.signup.SignUpActivity;
import com.rennonix.ga.client.user.signup.ThirdPartySignupFragment;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import standin.backend.BackendState;
import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The login screen's QQ / WeChat buttons (ThirdPartyLoginPanelFragment →
 * ThirdPartyLoginController → ShareSDK) log in through AccountService.loginByThirdParty (cmd 210);
 * a platform user the backend doesn't know signs up on ActThirdPartySignup (cmd 211); a bound one
 * logs in straight to home, from the re-login screen too. The sign-up screen offers the same
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * One open id is used for both QQ and WeChat, so the first test can show that a binding
     * belongs to one platform and does not carry over to another with the same id.
     */
    private static final String OPEN_ID = "qq-open-id-1";

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Controllers of the screens shown, in order. closeScreens and reachHome close them all, and
     * reachHome also empties the list so the same screens are not closed again.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Home shows; the screens that finished go, as on a phone. */
    private void reachHome(Activity from) throws Exception {
        // Login completes asynchronously, so the test waits for isLogin before it checks which
        // screen is in front.
        backend.await(() -> ManagerProxy.getManager(AccountService.class).isLogin());
        // Home must be in front and the starting screen must be finishing, so home replaces the
        // form instead of stacking on top of it.
        assertTrue(Screens.settle(from) instanceof HomeActivity);
        assertTrue(from.isFinishing());
        // Later steps of a test then start with no earlier screen open.
        Screens.close(opened);
        opened.clear();
    }

    @Test
    public void qqUserSignsUpThenLogsInAgainFromTheReLoginScreen() throws Exception {
        LoginActivity login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), opened);
        assertNotNull(Screens.fragment(login.getSupportFragmentManager(), LoginFragment.class));
        AccountService account = ManagerProxy.getManager(AccountService.class);

        // the user leaves QQ's sign-in page: nothing is sent, the form stays
        assertTrue(login.findViewById(R.id.qqLoginBtn).performClick());
        // A tap made without a prior signInNextAs gets no identity. The 1500 ms idle gives any
        // request time to run before the test checks that nothing happened.
        Screens.idle(1500);
        assertNull(Screens.nextStarted());
        assertFalse(account.isLogin());
        // tt10002 is the account the later sign-up creates, so its absence here shows that no
        // sign-up reached the backend.
        assertNull(backend.server().getState().findAccount("tt10002"));

        // a QQ user the backend doesn't know: the third-party sign-up with the user's data
        Platform.signInNextAs(QQ.NAME, OPEN_ID, "token-1", "Dora");
        assertTrue(login.findViewById(R.id.qqLoginBtn).performClick());
        // A one-element array lets the await lambda store the started intent, because a lambda can
        // assign only through a captured effectively final reference.
        Intent[] next = new Intent[1];
        backend.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(ActThirdPartySignup.class.getName(), next[0].getComponent().getClassName());
        assertEquals(OPEN_ID, next[0].getStringExtra("openId"));
        // The type extra is 1 for this QQ sign-in, while the WeChat sign-ins below expect 2.
        assertEquals(1, next[0].getIntExtra("type", -1));
        assertFalse(account.isLogin());

        ActThirdPartySignup signUp = Screens.show(ActThirdPartySignup.class, next[0], opened);
        ThirdPartySignupFragment form = Screens.find(signUp, ThirdPartySignupFragment.class);
        // The form's nickname comes from the platform nickname given to signInNextAs, not from
        // anything the user typed.
        assertEquals("Dora", Screens.text(form, R.id.third_party_nick_name));
        assertTrue(signUp.findViewById(R.id.third_party_register_btn).performClick());
        reachHome(signUp);
        BackendState.Account dora = backend.server().getState().findAccount("tt10002");
        assertEquals("Dora", dora.nickname);
        assertEquals(1, dora.gender);
        assertEquals(dora.uid, account.getMyUid());
        assertEquals("Dora", account.getMyInfo().displayName);

        // next time the re-login screen offers QQ; the bound user goes straight home
        account.logout();
        // The short idle lets the logout settle before the login screen is shown again.
        Screens.idle(100);
        LoginActivity again = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), opened);
        // After a previous login the screen opens on ReLoginFragment instead of LoginFragment, and
        // its submit button names QQ.
        assertNotNull(Screens.fragment(again.getSupportFragmentManager(), ReLoginFragment.class));
        TextView submit = again.findViewById(R.id.relogin_user_login);
        assertEquals(again.getString(R.string.relogin_with_qq), submit.getText().toString());
        // The same open id comes with a fresh token, and it still lands on Dora's uid.
        Platform.signInNextAs(QQ.NAME, OPEN_ID, "token-2", "Dora");
        assertTrue(submit.performClick());
        reachHome(again);
        assertEquals(dora.uid, account.getMyUid());

        // the same open id on WeChat is another platform user: not bound
        account.logout();
        Screens.idle(100);
        LoginActivity full = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("changeAccount", true), opened);
        Platform.signInNextAs(Wechat.NAME, OPEN_ID, "token-3", "Dora");
        assertTrue(full.findViewById(R.id.wechatLoginBtn).performClick());
        backend.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(ActThirdPartySignup.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("type", -1));
        // The unknown WeChat user is sent to sign-up and no session starts.
        assertFalse(account.isLogin());
    }

    @Test
    public void weChatUserSignsUpFromTheSignUpScreen() throws Exception {
        // The login screen gets a list of its own so it can be closed alone once the sign-up
        // screen covers it, while opened keeps the later screens.
        List<ActivityController<?>> covered = new ArrayList<ActivityController<?>>();
        LoginActivity login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), covered);
        assertTrue(login.findViewById(R.id.user_signup).performClick());
        // The sign-up screen starts straight from the click, so no await is needed here, unlike
        // the backend-driven starts.
        Intent toSignUp = Screens.nextStarted();
        Screens.close(covered); // covered by the sign-up screen, the login form takes no more login events
        SignUpActivity signUp = Screens.show(SignUpActivity.class, toSignUp, opened);
        Platform.signInNextAs(Wechat.NAME, "wx-open-id-1", "wx-token", "Evan");
        assertTrue(signUp.findViewById(R.id.wechatLoginBtn).performClick());
        Intent[] next = new Intent[1];
        backend.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(ActThirdPartySignup.class.getName(), next[0].getComponent().getClassName());
        // On this path the platform nickname travels in the thirdPartyNickName extra.
        assertEquals("Evan", next[0].getStringExtra("thirdPartyNickName"));
        assertEquals(2, next[0].getIntExtra("type", -1));

        ActThirdPartySignup form = Screens.show(ActThirdPartySignup.class, next[0], opened);
        assertTrue(form.findViewById(R.id.third_party_register_btn).performClick());
        reachHome(form);
        // tt10002 is again the account that this test's sign-up creates.
        assertEquals("Evan", backend.server().getState().findAccount("tt10002").nickname);
    }
}
