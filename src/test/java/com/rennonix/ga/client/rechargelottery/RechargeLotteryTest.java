package com.rennonix.ga.client.rechargelottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.javascript.handle.common.TTJSInterface;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.OperationBackend;
import unnamed.AccountStore;
import unnamed.ContactInfo2;
import unnamed.FileDownloader;
import unnamed.ManagerProxy;
import unnamed.RechargeLotteryService;
import unnamed.TeamVoiceGuidePrefs;

/**
 * A recharge in a game gives a lottery chance; home offers the chances the game SDK's API
 * names in a pager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeLotteryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        Screens.grantAppPermissions();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        ManagerProxy.getManager(RechargeLotteryService.class).clearRechargeLotteryInfo();
        // the phone's network reaches the game SDK's API host through the backend (its proxy)
        AsyncHttpClient client = ReflectionHelpers.getStaticField(FileDownloader.class, "client");
        client.setProxy("127.0.0.1", backend.server().getState().operations.httpPort());
    }

    @After
    public void tearDown() {
        Screens.close(shown);
        FileDownloader.init(app);
    }

    private static String text(RechargeLotteryDialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Alice recharged in two games; Bob, who used the phone before, in none. Once a game's SDK
     * leaves its lottery note, home shows Alice's two chances (Bob's failed answer is skipped):
     * the next arrow turns the page, "ignore" drops the second, "go" opens the first's lottery page
     * and closes the pager; the note is gone. Then the game's SDK opens the second's lottery.
     */
    @Test
    public void homeOffersTheChancesAndOpensTheLottery() throws Exception {
        OperationBackend operations = backend.server().getState().operations;
        operations.recharged(BackendRule.ACCOUNT, 5, "王者荣耀", 1);
        operations.recharged(BackendRule.ACCOUNT, 7, "和平精英", 1);
        ContactInfo2 bob = new ContactInfo2();
        bob.uid = backend.server().addAccount("tt10002", "13800000002", "secret2", "Bob").uid;
        bob.account = "tt10002";
        bob.displayName = "Bob";
        bob.alias = "pw";
        new AccountStore().saveAccountInfo(app, bob);
        HomeActivity home = backend.logInToHome(shown);
        int me = backend.server().getState().findAccount(BackendRule.ACCOUNT).uid;

        File note = new File(AppConfig.getFileConfig().getGameSdkLotteryName());
        note.getParentFile().mkdirs();
        assertTrue(note.createNewFile());
        shown.get(0).pause().resume();
        Screens.idleUntil(() -> Screens.fragment(home.getSupportFragmentManager(), RechargeLotteryDialogFragment.class) != null);
        RechargeLotteryDialogFragment dialog = Screens.find(home, RechargeLotteryDialogFragment.class);
        assertFalse(FileUtils.isFileExist(note.getPath()));
        assertEquals("1/2", text(dialog, R.id.text_view_count));
        ViewPager pager = (ViewPager) dialog.getView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        Screens.snapshot(dialog, new File("target/shots/recharge_lottery.png"));

        assertTrue(dialog.getView().findViewById(R.id.arrow_next).performClick());
        Screens.idle(500);
        assertEquals("2/2", text(dialog, R.id.text_view_count));
        assertFalse(dialog.getView().findViewById(R.id.arrow_next).isEnabled());
        assertTrue(dialog.getView().findViewById(R.id.btn_right).performClick());
        Screens.idle(500);
        assertEquals("1/1", text(dialog, R.id.text_view_count));
        List<RechargeLotteryInfo> left = ManagerProxy.getManager(RechargeLotteryService.class).getRechargeLotteryInfoList();
        assertEquals(1, left.size());
        assertEquals("王者荣耀", left.get(0).gameName);

        assertTrue(dialog.getView().findViewById(R.id.btn_left).performClick());
        Intent page = Screens.nextStarted();
        assertEquals(TTWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.demo.example/active/recharge_lottery/index.html?gameId=5&userId=" + me,
                page.getStringExtra("com.rennonix.ga.extra.url"));
        Screens.idle(100);
        assertFalse(dialog.isAdded());
        RechargeLotteryService lottery = ManagerProxy.getManager(RechargeLotteryService.class);
        assertEquals(me + "5", lottery.getSkipWebViewInfoKey());

        // the game's SDK opens the lottery of its game (7) through the app's entry; that page
        // tells the app its result through the JS bridge: drawn, gone for good. The chance only
        // opened (5) comes back once the list is read again from storage (the app in the
        // background frees its memory).
        Intent fromGame = new Intent("com.rennonix.ga.uri.rechargeLottery").setClass(app, BlankActivity.class)
                .putExtra("Key_GameID", "7").putExtra("Key_UID", String.valueOf(me));
        Screens.launch(fromGame);
        page = Screens.nextStarted();
        assertEquals("http://app.demo.example/active/recharge_lottery/index.html?gameId=7&userId=" + me,
                page.getStringExtra("com.rennonix.ga.extra.url"));
        assertEquals(me + "7", lottery.getSkipWebViewInfoKey());
        Activity web = Screens.launch(page);
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        TTJSInterface bridge = (TTJSInterface) shadowOf(view).getJavascriptInterface("TTJSInterface");
        bridge.invoke("rechargeLottery", "result", "success");
        Screens.idle(100);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        Screens.idle(100);
        left = lottery.getRechargeLotteryInfoList();
        assertEquals(1, left.size());
        assertEquals("王者荣耀", left.get(0).gameName);
    }
}
