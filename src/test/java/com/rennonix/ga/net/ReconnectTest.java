package com.rennonix.ga.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.INetworkManager;
import unnamed.ManagerProxy;

/**
 * The connection that ConnectionService keeps. The backend closes it: the client connects
 * again, logs in with its session, and the pushes of the new connection reach the managers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Logged in, the backend drops my connection: after its retry delay the client logs in again
     * on a new connection; Bob's message sent meanwhile arrives (the sync of the new login), and
     * his next one too (a push on the new connection).
     */
    @Test
    public void droppedConnectionReconnectsAndReceivesPushes() throws Exception {
        Screens.startLoggedOut();
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        INetworkManager network = ManagerProxy.getManager(INetworkManager.class);
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);

        assertEquals(1, backend.server().disconnect(BackendRule.ACCOUNT));
        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "still there?", null);
        // the client tries again after its retry delay
        backend.await(() -> network.hasLogin() && chats.getUnreadCount("tt10002") == 1);
        assertTrue(account.isLogin());

        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "welcome back", null);
        backend.await(() -> chats.getUnreadCount("tt10002") == 2);
    }
}
