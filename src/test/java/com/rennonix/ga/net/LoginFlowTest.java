/*
 * Drives a login through AccountService against the backend that BackendRule runs. It then checks
 * what reaches listeners registered with EventCenter and what the account and network managers
 * report afterwards. Results arrive asynchronously, so each test blocks in backend.await until the
 * expected events or notification appear. The listener turns every callback into a line in one
 * shared list, so each test compares the whole sequence at once.
 */
package com.rennonix.ga.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.testing.BackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import unnamed.AccountService;
import unnamed.AutoLoginFailInfo;
import unnamed.ContactInfo2;
import unnamed.INetworkManager;
import unnamed.LoginError;
import unnamed.ManagerProxy;
import unnamed.NetworkType;

/**
 * Login end to end: AccountService (LoginManager2) → NetworkManager → NotifyService's proxy →
 * the NetworkService binder (NetCore) → LoginManager → ConnectionCore/SyncManager → the socket →
 * the stand-in backend, and back through INotify (NetworkManager2) to EventCenter; and a kick-out
 * pushed by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The rule runs the backend for each test and supplies the account constants and the await
     * helper used for asynchronous results.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every handled callback appends one line here, so comparing the list's string form checks the
     * content and also that no extra or repeated event arrived.
     */
    private final List<String> events = new ArrayList<String>();
    private ContactInfo2 loggedIn;
    private LoginError loginError;

    private final Listener listener = new Listener();

    /** What the screens listen to. */
    private class Listener implements ILoginEvent, INetworkEvent.NetworkStateChangeEvent {
        @Override
        public void onLoginSuccess(ContactInfo2 info, int loginType) {
            loggedIn = info;
            events.add("success " + loginType);
        }

        @Override
        public void onLoginFailed(String account, int code, String message, LoginError error) {
            loginError = error;
            events.add("failed " + account + " " + code + " " + message);
        }

        @Override
        public void onKicked(String reason) {
            events.add("kicked " + reason);
        }

        @Override
        public void onSessionTimeout() {
        }

        @Override
        public void onAutoLoginFailed(AutoLoginFailInfo info) {
        }

        @Override
        public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
        }
    }

    @Before
    public void addListener() {
        // The listener is registered per test and removed afterwards, so it cannot record events
        // belonging to another test.
        EventCenter.addHandler(listener);
    }

    @After
    public void removeListener() {
        EventCenter.removeHandler(listener);
    }

    private void logIn(String password) throws Exception {
        ManagerProxy.getManager(AccountService.class).login(BackendRule.PHONE, password, 0);
        // login returns before the outcome is known; the wait ends as soon as the first event of
        // any kind is recorded.
        backend.await(() -> !events.isEmpty());
    }

    @Test
    public void knownAccountLogsIn() throws Exception {
        logIn(BackendRule.PASSWORD);

        assertEquals("[success 1]", events.toString());
        // The uid is taken from the backend's own state, so the test does not depend on how the
        // backend numbers accounts.
        int uid = backend.server().getState().findAccount(BackendRule.PHONE).uid;
        assertEquals(uid, loggedIn.uid);
        AccountService account = ManagerProxy.getManager(AccountService.class);
        assertTrue(account.isLogin());
        assertEquals(uid, account.getMyUid());
        assertEquals(BackendRule.ACCOUNT, account.getMyAccount());
        assertEquals(BackendRule.NICKNAME, account.getMyInfo().displayName);
        assertTrue(ManagerProxy.getManager(INetworkManager.class).hasLogin());
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() throws Exception {
        logIn("not the password");

        // The failure must carry the backend's error code and message unchanged through to the
        // listener.
        assertEquals("[failed " + BackendRule.PHONE + " " + BackendState.ERR_PASSWORD_WRONG + " wrong password]",
                events.toString());
        assertNotNull(loginError);
        // After a failed login, both the account side and the network side must report that nobody
        // is logged in.
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());
        assertFalse(ManagerProxy.getManager(INetworkManager.class).hasLogin());
    }

    @Test
    public void kickOutReachesTheApp() throws Exception {
        logIn(BackendRule.PASSWORD);
        // Clearing after the login keeps only the events caused by the kick-out.
        events.clear();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The backend pushes the kick to the logged-in phone account, and the test requires
        // kickOut to return 1.
        assertEquals(1, backend.server().kickOut(BackendRule.PHONE, "logged in elsewhere"));
        // the event the screens show their alert on, and the notification
        backend.await(() -> !events.isEmpty() && shadowOf(nm).getNotification(3) != null);

        // The reason text must travel unchanged from the backend to both the event and
        // getKickedInfo, and the kick must also clear the network login.
        assertEquals("[kicked logged in elsewhere]", events.toString());
        INetworkManager network = ManagerProxy.getManager(INetworkManager.class);
        assertEquals("logged in elsewhere", network.getKickedInfo());
        assertFalse(network.hasLogin());
    }
}
