package com.rennonix.ga.client.user.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.javascript.handle.common.IApiModule;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import unnamed.AccountService;
import unnamed.ContactInfo2;
import unnamed.InternalWebHandler;
import unnamed.ManagerProxy;
import unnamed.MissionApi;
import unnamed.MissionWebHandler;
import unnamed.RechargeWebPage;
import unnamed.ShopWebHandler;
import unnamed.SignUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The Me tab (home tab 4) and what it opens, against the stand-in backend: the profile
 * card and growth, my profile's fields, the medal wall, missions, recharge and the balance
 * (payments end unpaid), help. The version check is UpgradeTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static final String URL = "com.rennonix.ga.extra.url";
    private static final String WEB_TYPE = "com.rennonix.ga.extra.webType";

    private Application app;
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /** Logs in to home and opens its Me tab. */
    private MySelfFragment openMeTab() throws Exception {
        HomeActivity home = backend.logInToHome(shown);
        assertTrue(home.findViewById(R.id.tab_live).performClick());
        Screens.idle(300);
        return Screens.find(home, MySelfFragment.class);
    }

    /** Taps the Me tab's item; returns the screen it asks for. */
    private static Intent tap(MySelfFragment me, int id) {
        while (Screens.nextStarted() != null) {
            // earlier requests
        }
        assertTrue(me.getView().findViewById(id).performClick());
        Screens.idle(100);
        Intent next = Screens.nextStarted();
        assertNotNull(next);
        return next;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The profile card shows my nickname and account, growth (level, red diamonds) and the
     * version; the medal item shows only once I have a medal (none at first), and each item
     * opens the screen its code names; a new release on the backend puts the badge in the
     * version's place.
     */
    @Test
    public void meTabShowsMyCardAndOpensEachItem() throws Exception {
        BackendState state = backend.server().getState();
        state.me.defineMedal(1, "Explorer", "Joined ten rooms");
        state.me.grow(BackendRule.ACCOUNT, 250, 30, 0);
        MySelfFragment me = openMeTab();
        View card = me.getView();
        assertEquals(BackendRule.NICKNAME, text(card, R.id.text_name));
        assertEquals(me.getString(R.string.account_format_string, BackendRule.ACCOUNT), text(card, R.id.text_account));
        assertEquals("1.0.0", text(card, R.id.text_version));
        assertEquals(3, ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getLevel());
        assertTrue(text(card, R.id.level), text(card, R.id.level).contains("30"));
        assertEquals("50/100", text(card, R.id.progress_text));
        assertEquals(View.GONE, card.findViewById(R.id.item_guild).getVisibility());

        // a medal: the tab shows its item when it comes back to the front
        state.me.grow(BackendRule.ACCOUNT, 0, 0, 1);
        backend.await(() -> ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getMedalCount() == 1);
        resume(me);
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_guild).getVisibility());
        Screens.snapshot(me.getActivity(), new File("target/shots/me_tab.png"));
        ((android.widget.ScrollView) ((android.view.ViewGroup) card).getChildAt(0)).scrollTo(0, 10000);
        Screens.snapshot(me.getActivity(), new File("target/shots/me_tab_lower.png"));

        assertEquals(ActivityUserInfo.class.getName(), tap(me, R.id.item_account).getComponent().getClassName());
        assertEquals(ActivityUserMedal.class.getName(), tap(me, R.id.item_guild).getComponent().getClassName());
        assertEquals("com.rennonix.ga.client.user.setting.ActivitySetting",
                tap(me, R.id.item_setting).getComponent().getClassName());
        assertEquals("com.rennonix.ga.client.guild.giftpackage.MyGiftPackageActivity",
                tap(me, R.id.item_friend).getComponent().getClassName());
        assertEquals("com.rennonix.ga.client.user.download.DownloadActivity",
                tap(me, R.id.item_message).getComponent().getClassName());
        Intent circle = tap(me, R.id.item_game_circle);
        assertEquals(backend.server().getState().findAccount(BackendRule.ACCOUNT).uid, circle.getIntExtra("uid", 0));

        // a new release, learnt from the next sync check: the badge takes the version's place
        state.upgrade.publish("1.1.0", "TT 1.1.0", "Faster chat", false, "package".getBytes("UTF-8"));
        backend.heartbeat();
        backend.await(() -> card.findViewById(R.id.image_new_version_badge).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.text_version).getVisibility());
    }

    /**
     * My profile (route userinfo) saves nickname, sex and signature on the backend (an empty
     * nickname is refused first), shows each at once and again after a new login; its QR code row
     * opens my card.
     */
    @Test
    public void profileFieldsAreSavedAndShowAfterANewLogin() throws Exception {
        MySelfFragment me = openMeTab();
        Intent toInfo = tap(me, R.id.item_account);
        ActivityUserInfo info = Screens.show(ActivityUserInfo.class, toInfo, shown);
        BackendState.Account account = backend.server().getState().findAccount(BackendRule.ACCOUNT);

        // nickname: empty, then Alicia
        assertTrue(info.findViewById(R.id.ll_user_info_nick_name).performClick());
        Screens.idle(300);
        DialogModifyNickname nickname = Screens.find(info, DialogModifyNickname.class);
        DialogModifyNickname.getNicknameEdit(nickname).setText("   ");
        assertTrue(nickname.getView().findViewById(R.id.btn_user_info_modify_nickname_cancel).performClick());
        assertEquals(info.getString(R.string.nickname_toast_invalid), ShadowToast.getTextOfLatestToast());
        DialogModifyNickname.getNicknameEdit(nickname).setText("Alicia");
        Screens.snapshot(nickname, new File("target/shots/me_nickname.png"));
        assertTrue(nickname.getView().findViewById(R.id.btn_user_info_modify_nickname_cancel).performClick());
        backend.await(() -> "Alicia".equals(info.nicknameView.getText().toString()));
        assertEquals("Alicia", account.nickname);

        // sex: male
        assertTrue(info.findViewById(R.id.rl_user_info_sex).performClick());
        Screens.idle(300);
        DialogModifySex sex = Screens.find(info, DialogModifySex.class);
        assertTrue(sex.maleLayout.performClick());
        backend.await(() -> info.getString(R.string.user_info_gender_male).equals(info.sexView.getText().toString()));
        assertEquals(1, account.gender);

        // signature: its own screen
        assertTrue(info.findViewById(R.id.ll_user_info_signture).performClick());
        ModifySigntureActivity sign = Screens.show(ModifySigntureActivity.class, Screens.nextStarted(), shown);
        sign.signatureEdit.setText("Night raids only");
        assertTrue(sign.saveButton.isEnabled());
        assertTrue(sign.saveButton.performClick());
        backend.await(sign::isFinishing);
        assertEquals("Night raids only", account.signature);
        assertEquals("Night raids only", info.remarkView.getText().toString());
        assertNotEquals("Night raids only", info.signatureView.getText().toString());
        Screens.snapshot(info, new File("target/shots/me_profile.png"));

        assertTrue(info.findViewById(R.id.rl_user_info_qrcode).performClick());
        ActivityUserInfoQrcode card = Screens.show(ActivityUserInfoQrcode.class, Screens.nextStarted(), shown);
        assertNotNull(Screens.withText(card.getWindow().getDecorView(), "Alicia"));
        Screens.snapshot(card, new File("target/shots/me_qrcode.png"));

        // a new login reads them from the backend
        AccountService accounts = ManagerProxy.getManager(AccountService.class);
        accounts.logout();
        Screens.idle(100);
        Screens.startLoggedOut();
        accounts.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(accounts::isLogin);
        ContactInfo2 mine = accounts.getMyInfo();
        assertEquals("Alicia", mine.displayName);
        assertEquals(1, mine.status);
        assertEquals("Night raids only", mine.namePinyin);
        ActivityUserInfo again = Screens.show(ActivityUserInfo.class, new Intent(app, ActivityUserInfo.class), shown);
        assertEquals("Alicia", again.nicknameView.getText().toString());
        assertEquals(info.getString(R.string.user_info_gender_male), again.sexView.getText().toString());
        assertEquals("Night raids only", again.remarkView.getText().toString());
    }

    /**
     * The medal wall lists my two medals first, then the one I lack; I wear the second as
     * taillight (cmd 191), the wall marks it, and I take it off; wearing the one I lack is
     * refused by the backend. Bob's profile opens his wall with his two medals.
     */
    @Test
    public void medalWallWearsAndRemovesTheTaillight() throws Exception {
        BackendState state = backend.server().getState();
        state.me.defineMedal(1, "Explorer", "Joined ten rooms");
        state.me.defineMedal(2, "Host", "Hosted a room");
        state.me.defineMedal(3, "Chairman", "Leads a guild");
        state.me.grow(BackendRule.ACCOUNT, 10, 0, 2);
        state.me.grow(BackendRule.ACCOUNT, 10, 0, 1);
        MySelfFragment me = openMeTab();
        backend.await(() -> ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getMedalCount() == 2);
        resume(me);
        ActivityUserMedal wall = Screens.show(ActivityUserMedal.class, tap(me, R.id.item_guild), shown);
        Screens.idle(300);
        FgmUserMedal medals = Screens.find(wall, FgmUserMedal.class);
        GridView grid = medals.medalGrid;
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Host", text(grid.getChildAt(0), R.id.tv_medal_title));
        assertEquals("Explorer", text(grid.getChildAt(1), R.id.tv_medal_title));
        assertEquals("Chairman", text(grid.getChildAt(2), R.id.tv_medal_title));

        // wear the first (Host)
        DialogUserMedal dialog = openMedal(wall, grid, 0);
        assertEquals(wall.getString(R.string.wear_medal), text(dialog.getView(), R.id.btn_action));
        Screens.snapshot(dialog, new File("target/shots/me_medal.png"));
        assertTrue(dialog.getView().findViewById(R.id.btn_action).performClick());
        backend.await(() -> ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getTaillightId() == 2);
        assertArrayEquals(new int[]{2}, state.me.taillightsOf(BackendRule.ACCOUNT));
        Screens.idle(300);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_user_medal_tips).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_user_medal_tips).getVisibility());
        Screens.snapshot(wall, new File("target/shots/me_medal_wall.png"));

        // one I lack: refused
        dialog = openMedal(wall, grid, 2);
        assertTrue(dialog.getView().findViewById(R.id.btn_action).performClick());
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("-1501"));
        assertArrayEquals(new int[]{2}, state.me.taillightsOf(BackendRule.ACCOUNT));

        // take Host off
        dialog = openMedal(wall, grid, 0);
        assertEquals(wall.getString(R.string.cancel_medal), text(dialog.getView(), R.id.btn_action));
        assertTrue(dialog.getView().findViewById(R.id.btn_action).performClick());
        backend.await(() -> ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getTaillightId() == 0);
        assertArrayEquals(new int[0], state.me.taillightsOf(BackendRule.ACCOUNT));
        Screens.idle(300);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_user_medal_tips).getVisibility());

        // Bob's wall, from his profile: his medals as the backend tells them (cmd 174)
        int bob = backend.server().addAccount("tt10002", "13800000002", "pw", "Bob").uid;
        state.me.grow("tt10002", 10, 0, 3);
        state.me.grow("tt10002", 10, 0, 1);
        UserDetailActivity profile = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt10002"), shown);
        View medalRow = profile.findViewById(R.id.ll_user_medal);
        // the row opens the wall of the profile's contact, so it is tapped once Bob's profile shows
        backend.await(() -> medalRow.getVisibility() == View.VISIBLE && Screens.withText(medalRow.getRootView(), "Bob") != null);
        assertTrue(medalRow.performClick());
        Intent toBob = Screens.nextStarted();
        assertEquals(bob, toBob.getIntExtra(ActivityUserMedal.uidExtra, 0));
        ActivityUserMedal bobs = Screens.show(ActivityUserMedal.class, toBob, shown);
        FgmUserMedal bobMedals = Screens.find(bobs, FgmUserMedal.class);
        backend.await(() -> bobMedals.medalGrid.getAdapter() != null && bobMedals.medalGrid.getChildCount() == 2);
        assertEquals("Chairman", text(bobMedals.medalGrid.getChildAt(0), R.id.tv_medal_title));
        assertEquals("Explorer", text(bobMedals.medalGrid.getChildAt(1), R.id.tv_medal_title));
    }

    private static DialogUserMedal openMedal(ActivityUserMedal wall, GridView grid, int position) {
        assertTrue(grid.performItemClick(grid.getChildAt(position), position, position));
        Screens.idle(300);
        DialogUserMedal dialog = Screens.find(wall, DialogUserMedal.class);
        assertTrue(dialog.isAdded());
        return dialog;
    }

    /** Taps the Me tab's item and shows the web page it asks for. */
    private TTWebViewActivity openWeb(MySelfFragment me, int item) {
        return Screens.show(TTWebViewActivity.class, tap(me, item), shown);
    }

    private static void resume(MySelfFragment me) {
        me.onPause();
        me.onResume();
    }

    /**
     * Two finished missions and a guide come from the backend: the Me tab shows the guide and
     * the rewards mark; an empty guide keeps the last one. The mission entry opens the mission
     * page (MissionWebHandler) for my uid; leaving it marks the missions read.
     */
    @Test
    public void missionEntryShowsTheGuideAndOpensTheMissionPage() throws Exception {
        BackendState state = backend.server().getState();
        state.home.finishMission(BackendRule.ACCOUNT, 7, "Add a friend", 20, 5, false);
        state.home.finishMission(BackendRule.ACCOUNT, 8, "Join a guild", 30, 12, false);
        state.me.missionGuide(BackendRule.ACCOUNT, "Host a room: +50 exp");
        MySelfFragment me = openMeTab();
        MissionApi missions = ManagerProxy.getManager(MissionApi.class);
        backend.await(() -> "Host a room: +50 exp".equals(missions.getMissionGuide()));
        resume(me);
        assertEquals("Host a room: +50 exp", Screens.text(me, R.id.mission_case_text));
        assertTrue(missions.hasMissionRewardsUpdate());
        assertEquals(2, missions.getMissionFinishMessageList().size());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.item_mission_arrow).getVisibility());

        state.me.missionGuide(BackendRule.ACCOUNT, "");
        backend.await(() -> "".equals(missions.getMissionGuide()));
        resume(me);
        assertEquals("Host a room: +50 exp", Screens.text(me, R.id.mission_case_text));

        TTWebViewActivity page = openWeb(me, R.id.item_mission);
        assertTrue(page.webController instanceof MissionWebHandler);
        int uid = state.findAccount(BackendRule.ACCOUNT).uid;
        String url = page.getIntent().getStringExtra(URL);
        assertTrue(url, url.contains("/mission/index.html?uid=" + uid + "&"));
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Screens.close(new ArrayList<ActivityController<?>>(shown.subList(0, 1)));
        shown.remove(0);
        assertFalse(missions.hasMissionRewardsUpdate());
        resume(me);
        assertEquals(View.GONE, me.getView().findViewById(R.id.item_mission_arrow).getVisibility());
    }

    /** Page-side arguments of a pay call: the order and its signature. */
    private static String order(String payParams, boolean signed) throws Exception {
        return new JSONObject().put("payParams", payParams)
                .put("signature", signed ? SignUtil.sign(payParams, "YOUR_SIGN_KEY") : "forged").toString();
    }

    /**
     * The recharge entry opens the recharge page (RechargeWebPage) and the Me tab shows my
     * 128 T coins from the backend; on the page an order with a wrong signature is refused, a
     * signed Alipay order ends unpaid, WeChat pay finds no WeChat; the mall item opens the mall.
     */
    @Test
    public void rechargeShowsTheBalanceAndPaymentsEndUnpaid() throws Exception {
        String backendWeb = backend.server().getState().me.setBalance(BackendRule.ACCOUNT, 128);
        MySelfFragment me = openMeTab();
        TextView balance = (TextView) me.getView().findViewById(R.id.item_tb_balance);
        TTWebViewActivity page = openWeb(me, R.id.item_recharge);
        assertTrue(page.webController instanceof RechargeWebPage);
        assertEquals(6, page.getIntent().getIntExtra(WEB_TYPE, 0));
        assertEquals(backendWeb + "/portal/recharge/index.shtml", page.getIntent().getStringExtra(URL));
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(backendWeb + "/portal/recharge/index.shtml?"));
        backend.await(() -> "128 T币".equals(balance.getText().toString()));
        Screens.snapshot(page, new File("target/shots/me_recharge.png"));

        IApiModule recharge = page.webController.getBridgeClient().getApiModule("recharge");
        recharge.invoke("aliPay", order("{\"out_trade_no\":\"T1\",\"total_fee\":\"6\"}", false), null);
        assertEquals("参数校验失败", ShadowToast.getTextOfLatestToast());
        recharge.invoke("aliPay", order("{\"out_trade_no\":\"T1\",\"total_fee\":\"6\"}", true), null);
        backend.await(() -> "操作未成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4097, shadowOf(page).getResultCode());
        assertFalse(page.isFinishing());
        recharge.invoke("wechatPay", order("{\"appid\":\"wx1\",\"prepayid\":\"P2\",\"noncestr\":\"n\"}", true), null);
        assertEquals("尚未安装微信客户端", ShadowToast.getTextOfLatestToast());

        TTWebViewActivity mall = openWeb(me, R.id.item_tt_mall);
        assertTrue(mall.webController instanceof ShopWebHandler);
        assertEquals("红钻闪电购", Screens.text(me, R.id.item_title));
    }

    /** The help entry opens the help page without a right button; a long press the network diagnosis. */
    @Test
    public void helpEntryOpensTheHelpPage() throws Exception {
        MySelfFragment me = openMeTab();
        TTWebViewActivity help = openWeb(me, R.id.item_help);
        assertTrue(help.webController instanceof InternalWebHandler);
        assertEquals("http://app.example/help/index.html", help.getIntent().getStringExtra(URL));
        assertFalse(help.getIntent().getBooleanExtra("com.rennonix.ga.extra.rightButton", true));
        assertTrue(help.webController.getUrl().startsWith("http://app.example/help/index.html"));
        Screens.snapshot(help, new File("target/shots/me_help.png"));

        assertTrue(me.getView().findViewById(R.id.item_help).performLongClick());
        assertEquals("com.rennonix.ga.client.DiagnosisActivity", Screens.nextStarted().getComponent().getClassName());
    }
}
