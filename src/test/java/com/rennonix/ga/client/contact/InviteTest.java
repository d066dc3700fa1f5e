/*
 * Logs the app in, opens SearchContactActivity and runs the WeChat invite twice: first with no
 * WeChat package installed, then with one. Each tap on the WeChat entry opens a ShareFragment, and
 * picking WeChat from it gives one of two results. Without the package it shows a not-installed
 * toast and shares nothing. With the package it hands the platform an invite built from the
 * nickname and the server's short link. The invite-word entry then opens InviteGameFriendActivity,
 * whose invite button copies the edited text to the clipboard.
 */
package com.rennonix.ga.client.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.R;
import com.rennonix.ga.share.ShareFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import unnamed.AccountService;
import unnamed.ManagerProxy;

/**
 * Inviting game friends from the add-friend screen: the WeChat entry hands the invite (with
 * the user's name and short link) through ShareUtil's sheet to the platform, once WeChat is
 * installed; the invite screen copies the edited text.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The temporary folder is handed to Screens.installApp and is removed by JUnit after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /**
     * The invite text carries the logged-in account's nickname and short link, so setup waits for
     * the login before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    @Test
    public void wechatInviteReachesThePlatformAndTheInviteTextIsCopied() throws Exception {
        SearchContactActivity screen = Screens.show(SearchContactActivity.class,
                new Intent(app, SearchContactActivity.class), opened);
        // The platform is fetched once, so getLastShared can show what, if anything, each pick
        // handed to it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        // WeChat isn't installed: the sheet (once the web host gave the short link) says so and nothing is shared
        assertTrue(screen.findViewById(R.id.wechat_friend).performClick());
        // The sheet is polled for, since it may not be there right after the click.
        backend.await(() -> Screens.fragment(screen.getSupportFragmentManager(), ShareFragment.class) != null);
        Screens.pickShare(Screens.find(screen, ShareFragment.class), Wechat.NAME);
        assertEquals(app.getString(R.string.share_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(wechat.getLastShared());
        // Dismissing the first sheet lets the next click open a new one for the installed case.
        Screens.find(screen, ShareFragment.class).dismiss();
        Screens.idle(500);

        // installed: the invite, with my nickname and the backend's short link, reaches the platform
        Screens.installApp(folder.getRoot(), "com.tencent.mm", "WeChat", false, false);
        assertTrue(screen.findViewById(R.id.wechat_friend).performClick());
        Screens.idle(500);
        Screens.pickShare(Screens.find(screen, ShareFragment.class), Wechat.NAME);
        String myName = BackendRule.NICKNAME;
        // The expected link is read from the server's web state for this account, so the text
        // check follows whatever link the server makes.
        String link = backend.server().getState().web.shortLink(BackendRule.ACCOUNT);
        assertEquals(app.getString(R.string.common_invite_desc_with_name_content, myName, link),
                wechat.getLastShared().getText());

        // the invite screen: its text is edited and copied
        assertTrue(screen.findViewById(R.id.invite_word).performClick());
        InviteGameFriendActivity invite = Screens.show(InviteGameFriendActivity.class, Screens.nextStarted(), opened);
        // The default message is an HTML string resource; fromHtml followed by toString drops its
        // markup, giving the plain text the input field holds.
        assertEquals(android.text.Html.fromHtml(app.getString(R.string.default_invite_message, myName)).toString(),
                invite.inputField.getText().toString());
        invite.inputField.setText("Come play with Alice");
        // The invite button copies the field's current text rather than the default, so the
        // clipboard's first item holds the edited words.
        assertTrue(invite.findViewById(R.id.btn_invite).performClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Come play with Alice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
