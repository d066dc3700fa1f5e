package com.rennonix.ga.client.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.common.browser.FullScreenVideoPlayActivity;
import com.rennonix.ga.client.common.browser.MediaControllerHaveBack;
import com.rennonix.ga.client.common.browser.TTWebJSBridge;
import com.rennonix.ga.client.contact.SearchContactActivity;
import com.rennonix.ga.client.contact.SelectContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.guild.GuildHomeActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.plugin.PluginNavigationActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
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
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import standin.backend.ChatBackend;
import standin.backend.GameBackend;
import unnamed.Contact;
import unnamed.ContactInfo2;
import unnamed.GameRegionWebHandler;
import unnamed.INetworkManager;
import unnamed.InternalWebHandler;
import unnamed.ManagerProxy;
import unnamed.MissionWebHandler;
import unnamed.NavigationUtil;
import unnamed.RechargeWebHandler;
import unnamed.RechargeWebPage;
import unnamed.ShopWebHandler;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The app's own web page (TTWebViewActivity) as NavigationUtil opens it. Robolectric's
 * WebView runs no page script: the test plays the page's part, calling the JS interface that the
 * app adds and the page events of the clients that the app sets, and reads back the scripts the
 * app sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest {

    private static final String BOB = "tt10002";
    private static final String PAGE = "http://app.demo.example/event/spring";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;
    /** The screen the pages are opened from. */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        home = backend.logInToHome(shown);
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /** The web page that the app asked for last. */
    private TTWebViewActivity openedPage() {
        return Screens.show(TTWebViewActivity.class, Screens.nextStarted(), shown);
    }

    private static ShadowWebView page(TTWebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /**
     * An event page opened without its scheme is loaded as http with the user's common
     * parameters, gets the JS bridge (a trusted host), shows its progress and the title the page
     * names; a failed load offers a retry that loads it again. Each opener picks its page kind; a
     * page of another host gets no bridge.
     */
    @Test
    public void openersPickThePageKindAndThePageShowsTitleProgressAndRetry() throws Exception {
        NavigationUtil.openWebPage(home, "app.demo.example/event/spring");
        TTWebViewActivity web = openedPage();
        assertTrue(web.webController instanceof InternalWebHandler);
        String url = "http://app.demo.example/event/spring?uid=10001&version="
                + VersionUtil.getVersionInBit(app) + "&os_type=1&platform=1&app=0";
        assertEquals(url, page(web).getLastLoadedUrl());
        assertNotNull(page(web).getJavascriptInterface("TTJSInterface"));

        WebView view = (WebView) web.findViewById(R.id.webView);
        page(web).getWebViewClient().onPageStarted(view, url, null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        Screens.idle(1000);
        assertTrue(web.progressBar.getProgress() > 0);
        page(web).getWebChromeClient().onReceivedTitle(view, "春节活动");
        page(web).getWebChromeClient().onProgressChanged(view, 100);
        page(web).getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertEquals(View.GONE, web.loadingView.getVisibility());
        assertEquals("春节活动", web.getSimpleTextTitleBar().getTitleText());
        Screens.idle(100);
        Screens.snapshot(web, new File("target/shots/web-page.png"));

        // the page fails: the retry view shows and loads it again
        page(web).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        View retry = web.findViewById(R.id.retry_ll);
        assertEquals(View.VISIBLE, retry.getVisibility());
        Screens.idle(100);
        Screens.snapshot(web, new File("target/shots/web-retry.png"));
        view.loadUrl("about:blank");
        assertTrue(retry.performClick());
        assertEquals(url, page(web).getLastLoadedUrl());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());

        NavigationUtil.openWebGameMallHome(home);
        assertTrue(openedPage().webController instanceof RechargeWebPage);
        NavigationUtil.openWebPageFromConfig(home);
        assertTrue(openedPage().webController instanceof MissionWebHandler);
        NavigationUtil.openGameWebPage(home, "http://app.demo.example/game/7", 7);
        assertTrue(openedPage().webController instanceof GameRegionWebHandler);
        NavigationUtil.openWebGameEnvPage(home);
        assertTrue(openedPage().webController instanceof RechargeWebHandler);
        NavigationUtil.openUrl(home, "http://app.vendor.example/mall/item/3");
        assertTrue(openedPage().webController instanceof ShopWebHandler);

        NavigationUtil.openWebPage(home, "http://other.example/news");
        TTWebViewActivity other = openedPage();
        assertEquals("http://other.example/news", page(other).getLastLoadedUrl());
        assertNull(page(other).getJavascriptInterface("TTJSInterface"));
    }

    /** The page's call into the app, as its script makes it: TTJSInterface.invoke(module, method, params, callback). */
    private static String call(TTWebViewActivity web, String module, String method, String params, String callback) {
        TTJSInterface bridge = (TTJSInterface) page(web).getJavascriptInterface("TTJSInterface");
        String result = bridge.invoke(module, method, params, callback);
        Screens.idle(100);
        return result;
    }

    /**
     * A game page calls each module of the bridge: the title bar, the user's data, copy,
     * toast, the network state, a video, a jump, a dialog whose button calls back into the page,
     * the share sheet, a platform share whose success runs the page's registered script, the
     * invite and other-app screens, recharge and lottery checks, an H5 game by
     * its address, a recruit that needs a guild; an unknown module answers -1 and an unknown method asks for an upgrade.
     */
    @Test
    public void thePageCallsEachModuleAndGetsTheAppsAnswers() throws Exception {
        GameBackend games = backend.server().getState().games;
        GameBackend.Game kings = games.addGame("王者荣耀", "com.example.kings", GameBackend.MASTERPIECE | GameBackend.POPULAR, 500, 90);
        NavigationUtil.openGameWebPage(home, "http://app.demo.example/game/" + kings.id, kings.id);
        TTWebViewActivity web = openedPage();

        // ui
        call(web, "ui", "setCurrentPageTitle", "{\"title\":\"王者专区\"}", null);
        assertEquals("王者专区", web.getSimpleTextTitleBar().getTitleText());
        assertEquals("王者专区", call(web, "ui", "getCurrentPageTitle", null, null));

        // data
        assertEquals(BackendRule.NICKNAME, call(web, "data", "getMyNickname", null, null));
        assertEquals("10001", call(web, "data", "getMyUid", null, null));
        assertEquals(BackendRule.ACCOUNT, call(web, "data", "getMyAccount", null, null));
        assertEquals("true", call(web, "data", "islogin", null, null));
        assertFalse(call(web, "data", "getToken", null, null).isEmpty());
        call(web, "data", "test", null, "onTest");
        assertEquals("javascript:onTest('test222222');", page(web).getLastEvaluatedJavascript());

        // operate
        call(web, "operate", "copy", "TT-2024", null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TT-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        call(web, "operate", "showToast", "领取成功", null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(ManagerProxy.getManager(INetworkManager.class).getNetworkState()),
                call(web, "operate", "getNetworkState", null, null));
        call(web, "operate", "playVideo", "http://127.0.0.1/v/kings.mp4", null);
        Intent video = shadowOf(web).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v/kings.mp4", video.getStringExtra("src"));
        call(web, "operate", "jump", "http://app.demo.example/event/2", null);
        assertEquals("http://app.demo.example/event/2", shadowOf(web).getNextStartedActivity().getStringExtra("com.rennonix.ga.extra.url"));
        call(web, "operate", "showDialog", "{\"title\":\"领取礼包\",\"content\":\"确定领取？\",\"rightText\":\"领取\",\"rightMethod\":\"onClaim()\"}", null);
        TTAlertStyleDialogFragment dialog = Screens.fragment(web.getSupportFragmentManager(), TTAlertStyleDialogFragment.class);
        assertNotNull(Screens.withText(dialog.getView(), "确定领取？"));
        assertEquals("领取", dialog.positiveButton.getText().toString());
        assertTrue(dialog.positiveButton.performClick());
        Screens.idle(100);
        assertEquals("javascript:onClaim()", page(web).getLastEvaluatedJavascript());
        call(web, "operate", "shareData", "{\"title\":\"王者专区\",\"content\":\"一起开黑\",\"url\":\"http://app.demo.example/game/1\"}", null);
        ShareFragment sheet = Screens.find(web, ShareFragment.class);
        sheet.dismiss();
        Screens.idle(100);

        // ui share: the platform answers done, the page's script for it runs once
        call(web, "ui", "setInvokeMethod", "{\"type\":1,\"callback\":{\"method\":\"onShared\",\"params\":[\"qq\"]}}", null);
        call(web, "ui", "share", "{\"share_type\":\"" + QQ.NAME + "\",\"title\":\"王者专区\",\"content\":\"一起开黑\",\"url\":\"http://app.demo.example/game/1\"}", null);
        assertEquals("一起开黑", ShareSDK.getPlatform(QQ.NAME).getLastShared().getText());
        assertEquals("javascript:onShared('qq')", page(web).getLastEvaluatedJavascript());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // nav
        call(web, "nav", "inviteUser", null, null);
        assertEquals(SearchContactActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // a game not installed yet: nothing opens, and the page goes on
        call(web, "nav", "toOtherApp", "com.example.kings", null);
        assertNull(shadowOf(web).getNextStartedActivity());
        Screens.installApp(new File("target/web-apps"), "com.example.kings", "王者荣耀", true, true);
        call(web, "nav", "toOtherApp", "com.example.kings", null);
        assertEquals("com.example.kings", shadowOf(web).getNextStartedActivity().getComponent().getPackageName());

        // recharge, game area, guild recruit, recharge lottery
        call(web, "recharge", "openWechat", null, null);
        assertEquals("尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
        call(web, "gamearea", "startH5Game", "", null);
        assertEquals("游戏名缺失，启动游戏失败", ShadowToast.getTextOfLatestToast());
        call(web, "gamearea", "startH5Game", "http://127.0.0.1/h5/snake", null);
        Intent h5 = shadowOf(web).getNextStartedActivity();
        assertEquals(WebGameActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/snake", h5.getStringExtra("com.rennonix.ga.extra.url"));
        call(web, "guildrecruit", "publish", "{\"game_id\":" + kings.id + "}", null);
        assertEquals(app.getString(R.string.apply_recruit_no_guild), ShadowToast.getTextOfLatestToast());
        call(web, "rechargeLottery", "result", "", null);
        assertEquals("缺少有效的返回结果", ShadowToast.getTextOfLatestToast());

        // an unknown module, an unknown method
        assertEquals("{\"result\":-1}", call(web, "pay", "start", null, null));
        call(web, "data", "getMyFriends", null, null);
        assertEquals("你的TT语音版本过低，请到【我】-【检查版本】升级到最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** The page follows a link: true when the app took it instead of the WebView. */
    private static boolean follow(TTWebViewActivity web, String link) {
        WebView view = (WebView) web.findViewById(R.id.webView);
        boolean taken = page(web).getWebViewClient().shouldOverrideUrlLoading(view, link);
        Screens.idle(100);
        return taken;
    }

    /**
     * The tt:// links on a page open their screens through UriMessageHandler and CircleNavigator:
     * a chat, a user card, a guild home (UriRouter fills each screen's extras from the link), a
     * plug-in page; a kind of link this version doesn't know says so and opens nothing; an http
     * link stays in the page.
     */
    @Test
    public void ttLinksOnAPageOpenTheirScreens() throws Exception {
        NavigationUtil.openWebPage(home, "http://app.demo.example/links");
        TTWebViewActivity web = openedPage();

        assertTrue(follow(web, "tt://chat/tt10002"));
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tt10002", chat.getStringExtra("account"));

        assertTrue(follow(web, "tt://userdetail/tt10003/tt10003"));
        Intent card = shadowOf(web).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("tt10003", card.getStringExtra("account"));

        assertTrue(follow(web, "tt://guildhome/5"));
        Intent guild = shadowOf(web).getNextStartedActivity();
        assertEquals(GuildHomeActivity.class.getName(), guild.getComponent().getClassName());
        assertEquals(5L, guild.getLongExtra("com.rennonix.ga.extra.guildID", 0));

        assertTrue(follow(web, "tt://tp/11/room/7"));
        Intent plugin = shadowOf(web).getNextStartedActivity();
        assertEquals(PluginNavigationActivity.class.getName(), plugin.getComponent().getClassName());
        assertEquals(11, plugin.getIntExtra("plugin_id", 0));
        assertEquals("tt://tp/11/room/7", plugin.getStringExtra("navigate_uri"));

        assertTrue(follow(web, "tt://lottery/3"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(app.getString(R.string.show_content_nonsupport_message), ShadowToast.getTextOfLatestToast());

        assertFalse(follow(web, "http://app.demo.example/links/2"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /**
     * A page's video button (its Android.showToast(src) call) opens the full-screen player on
     * the video's address; without an address nothing opens. The player's loading circle goes
     * once the video is prepared, its back bar comes and goes with the media controller, and back
     * closes it.
     */
    @Test
    public void aPageVideoPlaysFullScreen() throws Exception {
        NavigationUtil.openWebPage(home, "http://app.demo.example/news/video");
        TTWebViewActivity web = openedPage();
        TTWebJSBridge videoButton = (TTWebJSBridge) page(web).getJavascriptInterface("Android");
        videoButton.showToast("");
        assertNull(shadowOf(web).getNextStartedActivity());
        videoButton.showToast("http://127.0.0.1/v/final.mp4");
        FullScreenVideoPlayActivity player = Screens.show(FullScreenVideoPlayActivity.class,
                shadowOf(web).getNextStartedActivity(), shown);

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("http://127.0.0.1/v/final.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.loadingView.getVisibility());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.loadingView.getVisibility());

        MediaControllerHaveBack controller = (MediaControllerHaveBack) ReflectionHelpers.getField(player.findViewById(R.id.video_view), "mMediaController");
        View backBar = player.findViewById(R.id.back_view);
        controller.hide();
        assertEquals(View.GONE, backBar.getVisibility());
        controller.show();
        assertEquals(View.VISIBLE, backBar.getVisibility());
        Screens.idle(100);
        Screens.snapshot(player, new File("target/shots/video.png"));
        assertTrue(player.findViewById(R.id.tv_back).performClick());
        assertTrue(player.isFinishing());
    }

    /**
     * A page that may download hands its two files, after the user confirms each, to the
     * system download manager (a host here, played by the test), which fetches them from the
     * backend; a page of another host may not download, and the page's game download without a
     * game says so.
     */
    @Test
    public void aPageDownloadsTheFilesTheBackendServes() throws Exception {
        byte[] guide = "赛季攻略 第一章".getBytes(StandardCharsets.UTF_8);
        byte[] skin = new byte[2048];
        new java.util.Random(7).nextBytes(skin);
        String guideUrl = backend.server().getState().web.publishFile("guide.txt", guide);
        String skinUrl = backend.server().getState().web.publishFile("skin.zip", skin);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

        NavigationUtil.openWebPage(home, "http://other.example/files");
        TTWebViewActivity other = openedPage();
        page(other).getDownloadListener().onDownloadStart(guideUrl, "", "", "text/plain", guide.length);
        Screens.idle(100);
        assertEquals(app.getString(R.string.download_not_allowed), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.fragment(other.getSupportFragmentManager(), AlertDialogFgm.class));

        NavigationUtil.openWebPageWithDownload(home, "http://app.demo.example/files", true);
        TTWebViewActivity web = openedPage();
        // the page has loaded: it is in the WebView's history (a download-only page is not)
        page(web).pushEntryToHistory(page(web).getLastLoadedUrl());
        call(web, "operate", "download", "", null);
        assertEquals("下载链接不能为空", ShadowToast.getTextOfLatestToast());
        String[][] files = {{guideUrl, "text/plain"}, {skinUrl, "application/zip"}};
        for (int i = 0; i < files.length; i++) {
            page(web).getDownloadListener().onDownloadStart(files[i][0], "", "", files[i][1], 0);
            Screens.idle(100);
            AlertDialogFgm confirm = Screens.fragment(web.getSupportFragmentManager(), AlertDialogFgm.class);
            if (i == 0) {
                Screens.snapshot(confirm, new File("target/shots/download-confirm.png"));
            }
            assertTrue(confirm.getView().findViewById(R.id.dialog_btn_ok).performClick());
            Screens.idle(100);
            DownloadManager.Request request = downloads.getRequest(i);
            assertEquals(files[i][0], shadowOf(request).getUri().toString());
            assertEquals(files[i][1], shadowOf(request).getMimeType());
            File target = new File(shadowOf(request).getDestination().getPath());
            target.getParentFile().mkdirs();
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        assertEquals(2, downloads.getRequestCount());
        // the server counts a file once it has sent the whole of it
        backend.await(() -> backend.server().getState().web.served("guide.txt") == 1
                && backend.server().getState().web.served("skin.zip") == 1);
        assertArrayEquals(guide, Files.readAllBytes(new File(shadowOf(downloads.getRequest(0)).getDestination().getPath()).toPath()));
        assertArrayEquals(skin, Files.readAllBytes(new File(shadowOf(downloads.getRequest(1)).getDestination().getPath()).toPath()));
        assertEquals("skin.zip", new File(shadowOf(downloads.getRequest(1)).getDestination().getPath()).getName());
        assertFalse(web.isFinishing());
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

    /** A page's game download given a link instead of a game id starts nothing; the page stays. */
    @Test
    public void aPageGameDownloadWithALinkStartsNothing() throws Exception {
        NavigationUtil.openWebPage(home, "http://app.demo.example/game");
        TTWebViewActivity web = openedPage();
        call(web, "operate", "download", "http://app.demo.example/files/game.apk", null);
        assertFalse(web.isFinishing());
    }

    /**
     * The page sets its share; "转发" in the title bar's menu shows the sheet: WeChat, not
     * installed, says so and gets nothing; QZone gets the page's text and link; TT opens the
     * contact picker, and Bob, picked and confirmed, gets the link in his chat on the backend. "复制链接" copies
     * the page's address.
     */
    @Test
    public void aPageIsSharedToAPlatformAndToAContactsChat() throws Exception {
        backend.server().addAccount(BOB, "13800000002", "pw", "Bob");
        NavigationUtil.openWebPage(home, PAGE);
        TTWebViewActivity web = Screens.show(TTWebViewActivity.class, Screens.nextStarted(), shown);
        TTJSInterface bridge = (TTJSInterface) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("TTJSInterface");
        bridge.invoke("data", "setShareData", "{\"title\":\"春节活动\",\"content\":\"来领红包\",\"url\":\"" + PAGE
                + "\",\"internalUrl\":\"" + PAGE + "?from=tt\"}", null);

        menu(web, "转发");
        ShareFragment sheet = Screens.find(web, ShareFragment.class);
        Screens.snapshot(web, sheet.getDialog().getWindow().getDecorView(), new File("target/shots/share-sheet.png"));
        Screens.pickShare(sheet, Wechat.NAME);
        assertEquals(app.getString(R.string.share_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(ShareSDK.getPlatform(Wechat.NAME).getLastShared());
        Screens.pickShare(sheet, QZone.NAME);
        Platform.ShareParams qzone = ShareSDK.getPlatform(QZone.NAME).getLastShared();
        assertEquals("来领红包", qzone.getText());
        assertEquals(PAGE, qzone.getSiteUrl());

        menu(web, "转发");
        Screens.pickShare(Screens.find(web, ShareFragment.class), TT.NAME);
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
        Screens.snapshot(send, new File("target/shots/share-to-contact.png"));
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
