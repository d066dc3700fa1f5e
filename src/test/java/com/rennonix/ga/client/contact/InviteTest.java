package com.rennonix.ga.client.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.share.ShareFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.ShareUtil;

/**
 * I6: inviting game friends from the add-friend screen: the WeChat entry hands the invite (with
 * the user's name and short link) through ShareUtil's sheet to the platform, once WeChat is
 * installed; the invite screen copies the edited text.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        // the short link an earlier visit fetched for the invite
        ShareUtil.saveInviteUrl(account.getMyInviteUrl(), "https://s.example/i7");
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the platform in the share sheet. */
    private static void pick(ShareFragment sheet, String name) {
        GridView grid = (GridView) sheet.getView().findViewById(2131626599);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Platform) grid.getAdapter().getItem(i)).getName())) {
                assertTrue(grid.performItemClick(null, i, i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the sheet");
    }

    @Test
    public void wechatInviteReachesThePlatformAndTheInviteTextIsCopied() throws Exception {
        SearchContactActivity screen = Screens.show(SearchContactActivity.class,
                new Intent(app, SearchContactActivity.class), opened);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        // WeChat isn't installed: the sheet says so and nothing is shared
        assertTrue(screen.findViewById(R.id.wechat_friend).performClick());
        Screens.idle(500);
        pick(Screens.find(screen, ShareFragment.class), Wechat.NAME);
        Screens.idle(500);
        assertEquals(app.getString(2131167017), ShadowToast.getTextOfLatestToast());
        assertNull(wechat.getLastShared());
        Screens.find(screen, ShareFragment.class).dismiss();
        Screens.idle(500);

        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        assertTrue(screen.findViewById(R.id.wechat_friend).performClick());
        Screens.idle(500);
        pick(Screens.find(screen, ShareFragment.class), Wechat.NAME);
        Screens.idle(500);
        String text = wechat.getLastShared().getText();
        String myName = ManagerProxy.getManager(AccountService.class).getMyInfo().nickName;
        assertEquals(app.getString(R.string.common_invite_desc_with_name_content, myName, "https://s.example/i7"), text);

        // the invite screen: its text is edited and copied
        assertTrue(screen.findViewById(R.id.invite_word).performClick());
        InviteGameFriendActivity invite = Screens.show(InviteGameFriendActivity.class, Screens.nextStarted(), opened);
        assertEquals(android.text.Html.fromHtml(app.getString(R.string.default_invite_message, myName)).toString(),
                invite.inputField.getText().toString());
        invite.inputField.setText("Come play with Alice");
        assertTrue(invite.findViewById(R.id.btn_invite).performClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Come play with Alice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
