package com.rennonix.ga.client.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rennonix.ga.R;
import com.rennonix.ga.client.contact.SelectContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.javascript.handle.common.TTJSInterface;
import com.rennonix.ga.share.ShareFragment;
import com.rennonix.ga.share.util.TT;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import standin.backend.ChatBackend;
import unnamed.Contact;
import unnamed.ContactInfo2;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * V6: a web page's share: the page names what to share, the title bar's menu forwards it through
 * the share sheet (ShareUtil, ShareFragment) to a platform (ShareSDK's stand-in; QQ and WeChat
 * are hosts that are not here) or, in the app, to a contact picked in SelectContactActivity,
 * whose chat gets the link on the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {

    private static final String BOB = "tt10002";
    private static final String PAGE = "http://app.demo.example/event/spring";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount(BOB, "13800000002", "pw", "Bob");
        home = backend.logInToHome(shown);
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /** Opens the title bar's menu and taps its item; the menu is a popup list. */
    private static void menu(TTWebViewActivity web, String item) {
        ViewGroup right = (ViewGroup) web.getSimpleTextTitleBar().getTitleView().findViewById(R.id.right_button);
        assertTrue(right.getChildAt(0).performClick());
        Screens.idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) Screens.withText(popup.getContentView(), item).getParent().getParent();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getChildAt(i);
            if (row != null && Screens.withText(row, item) != null) {
                assertTrue(items.performItemClick(row, i, i));
                Screens.idle(100);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the menu");
    }

    /** Taps the platform in the share sheet. */
    private static void pick(ShareFragment sheet, String name) {
        GridView grid = (GridView) sheet.getView().findViewById(2131626599);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Platform) grid.getAdapter().getItem(i)).getName())) {
                assertTrue(grid.performItemClick(null, i, i));
                Screens.idle(500);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the sheet");
    }

    /**
     * The page sets its share; "转发" in the title bar's menu shows the sheet: WeChat, not
     * installed, says so and gets nothing; QZone gets the page's text and link; TT opens the
     * contact picker, and Bob, picked and confirmed, gets the link in his chat on the backend. "复制链接" copies
     * the page's address.
     */
    @Test
    public void aPageIsSharedToAPlatformAndToAContactsChat() throws Exception {
        NavigationUtil.openWebPage(home, PAGE);
        TTWebViewActivity web = Screens.show(TTWebViewActivity.class, Screens.nextStarted(), shown);
        TTJSInterface bridge = (TTJSInterface) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("TTJSInterface");
        bridge.invoke("data", "setShareData", "{\"title\":\"春节活动\",\"content\":\"来领红包\",\"url\":\"" + PAGE
                + "\",\"internalUrl\":\"" + PAGE + "?from=tt\"}", null);

        menu(web, "转发");
        ShareFragment sheet = Screens.find(web, ShareFragment.class);
        Screens.snapshot(web, sheet.getDialog().getWindow().getDecorView(), new File("target/shots/v6-share-sheet.png"));
        pick(sheet, Wechat.NAME);
        assertEquals(app.getString(2131167017), ShadowToast.getTextOfLatestToast());
        assertNull(ShareSDK.getPlatform(Wechat.NAME).getLastShared());
        pick(sheet, QZone.NAME);
        Platform.ShareParams qzone = ShareSDK.getPlatform(QZone.NAME).getLastShared();
        assertEquals("来领红包", qzone.getText());
        assertEquals(PAGE, qzone.getSiteUrl());

        menu(web, "转发");
        pick(Screens.find(web, ShareFragment.class), TT.NAME);
        SelectContactActivity picker = Screens.show(SelectContactActivity.class, shadowOf(web).getNextStartedActivity(), shown);
        SelectContactFragment contacts = Screens.find(picker, SelectContactFragment.class);
        ContactInfo2 bob = new ContactInfo2();
        bob.account = BOB;
        bob.displayName = "Bob";
        ListView list = new ListView(picker);
        list.setAdapter(new ArrayAdapter<Contact>(picker, android.R.layout.simple_list_item_1,
                Collections.<Contact>singletonList(bob)));
        contacts.getItemClickListener().onItemClick(list, null, 0, 0);
        Screens.idle(300);
        ItemInfoDialogFragment<?> send = Screens.fragment(picker.getSupportFragmentManager(), ItemInfoDialogFragment.class);
        Screens.snapshot(send, new File("target/shots/v6-share-to-contact.png"));
        assertTrue(send.getPositiveButton().performClick());
        backend.await(() -> backend.server().chat().messagesTo(BOB).size() == 1);
        ChatBackend.Message shared = backend.server().chat().messagesTo(BOB).get(0);
        JSONObject card = new JSONObject(shared.content);
        assertEquals(PAGE + "?from=tt", card.getString("link"));
        assertEquals("来领红包", card.getString("content"));
        assertTrue(picker.isFinishing());

        menu(web, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(PAGE + "?uid=10001"));
    }
}
