package com.rennonix.ga.client.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import unnamed.InternalWebHandler;
import unnamed.ManagerProxy;
import unnamed.MissionApi;
import unnamed.MissionWebHandler;
import unnamed.RechargeWebPage;
import unnamed.ShopWebHandler;
import unnamed.SignUtil;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UrlConfig;

/**
 * R4-R6: the Me tab's web entries against the stand-in backend: missions, recharge and the
 * balance (payments end unpaid), help.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeWebTest {

    private static final String URL = "com.rennonix.ga.extra.url";
    private static final String WEB_TYPE = "com.rennonix.ga.extra.webType";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private final String baseUrl = UrlConfig.baseUrl;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
        UrlConfig.setBaseUrl(baseUrl);
    }

    private MySelfFragment openMeTab() throws Exception {
        HomeActivity home = backend.logInToHome(shown);
        assertTrue(home.findViewById(R.id.tab_live).performClick());
        Screens.idle(300);
        return Screens.find(home, MySelfFragment.class);
    }

    /** Taps the Me tab's item and shows the web page it asks for. */
    private TTWebViewActivity openWeb(MySelfFragment me, int item) {
        while (Screens.nextStarted() != null) {
            // earlier requests
        }
        assertTrue(me.getView().findViewById(item).performClick());
        Screens.idle(100);
        Intent web = Screens.nextStarted();
        assertNotNull(web);
        return Screens.show(TTWebViewActivity.class, web, shown);
    }

    private static void resume(MySelfFragment me) {
        me.onPause();
        me.onResume();
    }

    /**
     * R4: two finished missions and a guide come from the backend: the Me tab shows the guide and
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
     * R5: the recharge entry opens the recharge page (RechargeWebPage) and the Me tab shows my
     * 128 T coins from the backend; on the page an order with a wrong signature is refused, a
     * signed Alipay order ends unpaid, WeChat pay finds no WeChat; the mall item opens the mall.
 * (The recharge page moves the app's web base to an address of its own, so the tap that opens it
 * is the one that queries the backend.)
     */
    @Test
    public void rechargeShowsTheBalanceAndPaymentsEndUnpaid() throws Exception {
        String backendWeb = backend.server().getState().me.setBalance(BackendRule.ACCOUNT, 128);
        UrlConfig.setBaseUrl(backendWeb);
        MySelfFragment me = openMeTab();
        TextView balance = (TextView) me.getView().findViewById(R.id.item_tb_balance);
        TTWebViewActivity page = openWeb(me, R.id.item_recharge);
        assertTrue(page.webController instanceof RechargeWebPage);
        assertEquals(6, page.getIntent().getIntExtra(WEB_TYPE, 0));
        assertEquals(backendWeb + "/portal/recharge/index.shtml", page.getIntent().getStringExtra(URL));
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

    /** R6: the help entry opens the help page without a right button; a long press the network diagnosis. */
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
