/*
 * Robolectric tests that log in against the backend rule, open HomeActivity and check which
 * dialog, pop-up or merged chat home brings up by itself from backend state, device manufacturer,
 * clipboard text and stored preferences. Each test sets its trigger first, logs in, then opens
 * home through openHome, which keeps the one live controller that closeHome tears down after the
 * test. Later changes reach a running home by pushing backend state with heartbeat() and waiting
 * with await, or by walking the controller through pause, stop, restart and resume. The shown and
 * click helpers assert visibility before acting, and snapshots are written under target/shots.
 */
package com.rennonix.ga.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rennonix.ga.R;
import com.rennonix.ga.base.util.MiscUtil;
import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;
import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.mission.MissionFinishFragment;
import com.rennonix.ga.client.mission.MissionWelcomeFragment;
import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;
import com.rennonix.ga.client.widget.base.dialog.RootWarningDialogFgm;
import com.rennonix.ga.client.widget.summer.dialog.FloatSettingMIUIV7DialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.special.CommonFloatSettingByMDialogFragment;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.GroupBackend;

import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.ChatMessage;
import unnamed.CircleConfigProvider;
import unnamed.ManagerProxy;
import unnamed.MessageMerger;
import unnamed.MissionApi;
import unnamed.OfficialAccountService;
import unnamed.RechargeLotteryService;
import unnamed.ShareMessage2;
import unnamed.TeamVoiceGuidePrefs;

/**
 * What home shows by itself, each from the state that triggers it (the stand-in backend's
 * answers, the device, what the user already saw).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupsTest {

    /**
     * Tests change server state through backend.server().getState(), push it to the client with
     * heartbeat(), and block on await until the client-side condition holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * The current home, or null before any openHome; openHome and closeHome use it to destroy the
     * previous instance, so at most one home is alive at a time.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        // Marked as seen before every test, so no test below has to expect this guide among home's
        // pop-ups.
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // a device where the user saw no guide and no lottery yet (preferences outlive a test here)
        app.getSharedPreferences("pref_permission", Context.MODE_PRIVATE).edit().clear().commit();
        // Only a test that writes "recharge_lottery_key" itself gets a stored lottery list; every
        // other home starts with none.
        app.getSharedPreferences("recharge_lottery_info", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void closeHome() {
        if (controller != null) {
            // The lifecycle is walked down in order (pause, stop, destroy), as Android would do it
            // for a finishing activity.
            controller.pause().stop().destroy();
        }
    }

    private void logIn() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        // Login runs asynchronously, so the test blocks until the account reports logged in before
        // any home is opened.
        backend.await(account::isLogin);
    }

    private HomeActivity openHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // setup() takes the new home through create, start and resume, and the idle after it gives
        // home's delayed pop-ups time to be added before a test looks for them.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        Screens.idle(1000);
        return controller.get();
    }

    private static <T extends DialogFragment> T shown(HomeActivity home, Class<T> type) {
        T dialog = Screens.find(home, type);
        // Finding the fragment is not enough: its dialog must also be showing on screen.
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static void click(View root, int id) {
        View v = root.findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        // performClick returns true only when a click listener ran, so a button without a handler
        // fails here rather than later.
        assertTrue(v.performClick());
        Screens.idle(100);
    }

    /** Android 6 and later: the two-step guide to the overlay and usage-access settings. */
    @Test
    public void permissionGuideLeadsToBothSettings() throws Exception {
        logIn();
        HomeActivity home = openHome();
        CommonFloatSettingByMDialogFragment guide = shown(home, CommonFloatSettingByMDialogFragment.class);
        Screens.snapshot(guide, new File("target/shots/home_permission_guide.png"));
        // Confirm stays disabled until both steps are done; it is enabled only after step 2 below.
        assertFalse(guide.getView().findViewById(R.id.sdk_notification_permission_popup_confirm).isEnabled());

        click(guide.getView(), R.id.btn_step_1);
        // The overlay step is started for a result, with a data URI of "package:" followed by this
        // app's package name.
        Intent overlay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        // the overlay page is in front (home stops and saves its state); the user comes back
        controller.pause().stop().saveInstanceState(new Bundle());
        Screens.idle(100);
        // The result is RESULT_CANCELED, yet step 1 is still marked done once the user comes back,
        // as the check after the resume shows.
        shadowOf(home).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        Screens.idle(1000);
        // The guide is looked up again after the state save and restart instead of reusing the
        // earlier reference.
        guide = shown(home, CommonFloatSettingByMDialogFragment.class);
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.step_1_done).getVisibility());
        click(guide.getView(), R.id.btn_step_2);
        // Step 2 uses a plain start, not for result, and its done mark shows at once.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.step_2_done).getVisibility());
        assertTrue(guide.getView().findViewById(R.id.sdk_notification_permission_popup_confirm).isEnabled());

        // closed: the next home shows no guide
        click(guide.getView(), R.id.sdk_notification_permission_popup_close);
        assertFalse(guide.isAdded());
        home = openHome();
        // Closing records that the guide was seen; setUp clears "pref_permission" so every other
        // test starts with it unseen.
        assertNull(Screens.fragment(home.getSupportFragmentManager(), CommonFloatSettingByMDialogFragment.class));
    }

    /** A Xiaomi phone gets the MIUI floating-window guide instead. */
    @Test
    public void xiaomiGetsTheMiuiGuide() throws Exception {
        // The manufacturer is set before login and home, since home picks its guide when it opens.
        ShadowBuild.setManufacturer("Xiaomi");
        logIn();
        HomeActivity home = openHome();
        FloatSettingMIUIV7DialogFragment guide = shown(home, FloatSettingMIUIV7DialogFragment.class);
        Screens.snapshot(guide, new File("target/shots/home_miui_guide.png"));
        // Exactly one guide: the generic one is not added next to the manufacturer-specific one.
        assertNull(Screens.fragment(home.getSupportFragmentManager(), CommonFloatSettingByMDialogFragment.class));
    }

    /**
     * The root warning, where the backend's setting enables it and the KK app is installed; its
     * confirm opens the system uninstaller for that app. Disabled by the backend: none.
     */
    @Test
    public void rootWarningOffersToUninstallKk() throws Exception {
        PackageInfo kk = new PackageInfo();
        kk.packageName = new String(MiscUtil.KK_PKG);
        // The package name is built from MiscUtil.KK_PKG, so the uninstall URI below is compared
        // against that same value.
        shadowOf(app.getPackageManager()).installPackage(kk);
        // Value 1 leaves the alert off, as the wait for !isRootAlertEnabled shows; value 2 below
        // turns it on.
        backend.server().getState().home.setRootAlert(1);
        logIn();
        backend.heartbeat();
        CircleConfigProvider config = ManagerProxy.getManager(CircleConfigProvider.class);
        // Home is opened only after the config holds the setting, so it decides from the
        // heartbeat's answer rather than an earlier one.
        backend.await(() -> !config.isRootAlertEnabled());
        HomeActivity home = openHome();
        assertNull(Screens.fragment(home.getSupportFragmentManager(), RootWarningDialogFgm.class));

        // enabled; the user comes back to home
        backend.server().getState().home.setRootAlert(2);
        backend.heartbeat();
        backend.await(config::isRootAlertEnabled);
        // Returning to the same home, without building a new one, is enough to show the warning.
        controller.pause().stop().restart().resume();
        Screens.idle(1000);
        RootWarningDialogFgm warning = shown(home, RootWarningDialogFgm.class);
        Screens.snapshot(warning, new File("target/shots/home_root_warning.png"));
        click(warning.getView(), R.id.buttonConfirm);
        assertFalse(warning.isAdded());
        Intent uninstall = Screens.nextStarted();
        assertNotNull(uninstall);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Confirm dismisses the warning and starts ACTION_DELETE with "package:" plus that package
        // name.
        assertEquals("package:" + kk.packageName, uninstall.getDataString());
    }

    /**
     * Growth: a finished mission that the backend marks for alert pops up its bonus; one without
     * the mark shows nothing. The user's first mission (id 1) gets the welcome instead.
     */
    @Test
    public void finishedMissionsPopUpTheirBonus() throws Exception {
        logIn();
        HomeActivity home = openHome();
        MissionApi missions = ManagerProxy.getManager(MissionApi.class);
        // Arguments are account, mission id 7, name, exp 20, red diamonds 5 and the alert mark,
        // here false.
        backend.server().getState().home.finishMission(BackendRule.ACCOUNT, 7, "Add a friend", 20, 5, false);
        backend.heartbeat();
        backend.await(() -> missions.hasMissionRewardsUpdate());
        // The rewards update arrived, yet without the mark there is no finish alert and no pop-up.
        assertFalse(missions.hasMissionFinishAlert());
        assertNull(Screens.fragment(home.getSupportFragmentManager(), MissionFinishFragment.class));

        backend.server().getState().home.finishMission(BackendRule.ACCOUNT, 8, "Join a guild", 30, 12, true);
        backend.heartbeat();
        // Home is already open; the marked mission pops up on the running screen without
        // reopening.
        backend.await(() -> Screens.fragment(home.getSupportFragmentManager(), MissionFinishFragment.class) != null);
        MissionFinishFragment finished = shown(home, MissionFinishFragment.class);
        Screens.snapshot(finished, new File("target/shots/home_mission_finish.png"));
        assertEquals(home.getString(R.string.mission_reward_amount, "30"), Screens.text(finished, R.id.mission_first_exp_tv));
        // Exp 30 and red diamonds 12 from finishMission are formatted through
        // mission_reward_amount into the two reward texts.
        assertEquals(home.getString(R.string.mission_reward_amount, "12"), Screens.text(finished, R.id.mission_first_red_diamond_tv));
        // the alert is handled; the pop-up leads to the missions page
        assertFalse(missions.hasMissionFinishAlert());
        click(finished.getView(), R.id.mission_goto_get_tv);
        assertFalse(finished.isAdded());
        assertNotNull(Screens.nextStarted());

        // Mission id 1 also carries the mark, but home shows the welcome fragment for it instead
        // of the finish pop-up.
        backend.server().getState().home.finishMission(BackendRule.ACCOUNT, 1, "Welcome", 10, 10, true);
        backend.heartbeat();
        backend.await(() -> Screens.fragment(home.getSupportFragmentManager(), MissionWelcomeFragment.class) != null);
        MissionWelcomeFragment welcome = shown(home, MissionWelcomeFragment.class);
        Screens.idle(2000);
        Screens.snapshot(welcome, new File("target/shots/home_mission_welcome.png"));
    }

    /** Huawei (and vivo), once both permission steps were seen: the floating-window tips, until read. */
    @Test
    public void huaweiGetsTheFloatWindowTips() throws Exception {
        ShadowBuild.setManufacturer("Huawei");
        app.getSharedPreferences("pref_permission", Context.MODE_PRIVATE).edit()
                .putBoolean("has_shown_stat_permission_dialog", true)
                .putBoolean("has_shown_float_window_permission_dialog", true).commit();
        logIn();
        HomeActivity home = openHome();
        assertNull(Screens.fragment(home.getSupportFragmentManager(), CommonFloatSettingByMDialogFragment.class));
        // Looked up by the base DialogFragment class; the tips dialog's own type is not named in
        // this test.
        DialogFragment tips = Screens.fragment(home.getSupportFragmentManager(), DialogFragment.class);
        assertNotNull(tips);
        assertTrue(tips.getDialog().isShowing());
        Screens.snapshot(tips, new File("target/shots/home_huawei_tips.png"));
    }

    /**
     * A channel share copied in another app: home offers to join it and takes it off the
     * clipboard. Other copied text shows nothing.
     */
    @Test
    public void copiedChannelShareOffersToJoin() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "see you tonight"));
        logIn();
        HomeActivity home = openHome();
        // Plain copied text leaves home without any pop-up window.
        assertNull(shadowOf(app).getLatestPopupWindow());

        controller.pause();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, new ShareMessage2("Night Raid", 4321).toText()));
        // The clipboard changes while home is paused, so the check runs when home resumes.
        controller.resume();
        Screens.idle(1000);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView title = (TextView) popup.getContentView().findViewById(R.id.title);
        // The pop-up title begins with the share's name, "Night Raid".
        assertTrue(title.getText().toString().startsWith("Night Raid"));
        Screens.snapshot(home, popup.getContentView(), new File("target/shots/home_join_channel.png"));
        // After offering the join, home replaces the clip with an empty string, so the share is
        // not offered again.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(popup.getContentView(), R.id.confirm);
        assertFalse(popup.isShowing());
    }

    /** A copied share whose number is too long for an int offers nothing and does not crash home. */
    @Test
    public void copiedShareWithAnOversizedNumberShowsNothing() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String share = new ShareMessage2("Night Raid", "Bob", "5", "Go", 4321).toText();
        // The id 4321 is swapped for 99999999999, eleven digits and above Integer.MAX_VALUE
        // (2147483647), so it cannot be read as an int.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, share.replace("#4321#", "#99999999999#")));
        logIn();
        openHome();
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    /**
     * A release the heartbeat's sync check names pops up the new-version dialog on home by itself;
     * once dismissed, coming back to home shows it no more.
     */
    @Test
    public void newVersionDialogPopsUpOnce() throws Exception {
        logIn();
        HomeActivity home = openHome();
        // The description "Smaller" is the text the dialog shows in dialog_content below.
        backend.server().getState().upgrade.publish("1.2.0", "TT 1.2.0", "Smaller", false, new byte[]{1, 2, 3});
        backend.heartbeat();
        // The wait covers both the heartbeat's sync and home setting newAppVersionDialog.
        backend.awaitSynced(() -> home.newAppVersionDialog != null);
        TTAlertStyleDialogFragment dialog = home.newAppVersionDialog;
        Screens.idle(100);
        assertEquals("Smaller", Screens.text(dialog, R.id.dialog_content));
        click(dialog.getView(), R.id.dialog_cancel);
        // Cancel both dismisses the dialog and clears the field on home.
        assertNull(home.newAppVersionDialog);

        controller.pause().stop().restart().resume();
        Screens.idle(1000);
        assertNull(home.newAppVersionDialog);
        // Neither the field nor a dialog fragment comes back after a restart and resume of the
        // same home.
        assertNull(Screens.fragment(home.getSupportFragmentManager(), TTAlertStyleDialogFragment.class));
    }

    /**
     * The recharge lottery pager, from the list an earlier lottery answer stored (the lottery
     * server itself sits at an address the code fixes): its pages, one removed, then all cleared.
     */
    @Test
    public void rechargeLotteryPagerPagesThroughStoredLotteries() throws Exception {
        Map<String, RechargeLotteryInfo> stored = new HashMap<String, RechargeLotteryInfo>();
        for (int game : new int[]{301, 302}) {
            RechargeLotteryInfo info = new RechargeLotteryInfo();
            info.account = BackendRule.ACCOUNT;
            info.userId = 10001;
            info.gameId = game;
            info.gameName = "Game " + game;
            // Keys are userId text followed by the game id, so the two entries are "10001301" and
            // "10001302".
            stored.put("10001" + game, info);
        }
        app.getSharedPreferences("recharge_lottery_info", Context.MODE_PRIVATE).edit()
                .putString("recharge_lottery_key", new Gson().toJson(stored)).commit();
        logIn();
        HomeActivity home = openHome();
        RechargeLotteryDialogFragment lottery = shown(home, RechargeLotteryDialogFragment.class);
        View pager = lottery.getView();
        assertEquals("1/2", Screens.text(lottery, R.id.text_view_count));
        // On the first of two pages the previous arrow is disabled, and on the last the next arrow
        // is.
        assertFalse(pager.findViewById(R.id.arrow_prev).isEnabled());
        Screens.snapshot(lottery, new File("target/shots/home_recharge_lottery.png"));

        click(pager, R.id.arrow_next);
        assertEquals("2/2", Screens.text(lottery, R.id.text_view_count));
        assertFalse(pager.findViewById(R.id.arrow_next).isEnabled());
        // btn_right drops the current lottery: the count goes from "2/2" to "1/1" and the service
        // list shrinks to one entry.
        click(pager, R.id.btn_right);
        assertEquals("1/1", Screens.text(lottery, R.id.text_view_count));
        assertEquals(1, ManagerProxy.getManager(RechargeLotteryService.class).getRechargeLotteryInfoList().size());
        // btn_action closes the pager and empties the stored list.
        click(pager, R.id.btn_action);
        assertFalse(lottery.isAdded());
        assertTrue(ManagerProxy.getManager(RechargeLotteryService.class).getRechargeLotteryInfoList().isEmpty());
    }
    /**
     * The official-account merge, on the first home of a process: the chats of two followed
     * accounts that sent messages become one "my game messages" chat, whose summary is the newest
     * of them; a followed account that sent nothing has no chat and stays out. A tap opens the
     * game-circle messages, which list both. The next home merges nothing more.
     */
    @Test
    public void officialAccountChatsMergeIntoOne() throws Exception {
        // Dropping the merger singleton makes the home opened below count as the first home of the
        // process, where the merge runs.
        Screens.dropSingleton(MessageMerger.class);
        backend.forgetSyncKeys();
        GroupBackend groups = backend.server().getState().groups();
        int news = groups.addOfficialAccount("TT News", "Daily news", BackendRule.ACCOUNT);
        int help = groups.addOfficialAccount("TT Help", "Help desk", BackendRule.ACCOUNT);
        // The third account is followed but publishes nothing, so it never gets a chat to merge.
        groups.addOfficialAccount("TT Shop", "Offers", BackendRule.ACCOUNT);
        groups.publishOfficial(news, "Patch 1.2 is out");
        // Spaces the two publishes so the help account's message is the newer one, which the
        // merged chat must show as its summary.
        Thread.sleep(1100);
        groups.publishOfficial(help, "Servers are back");
        logIn();
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        OfficialAccountService officials = ManagerProxy.getManager(OfficialAccountService.class);
        backend.await(() -> officials.getSubscribedOfficialAccounts().size() == 3
                && chats.getUnreadCount(news + "@public") == 1 && chats.getUnreadCount(help + "@public") == 1);

        HomeActivity home = openHome();
        backend.await(() -> chats.getChatList().size() == 1);
        // The merged chat replaces both public chats under account "100@official", and its name is
        // the newest message text.
        assertEquals("100@official", chats.getChatList().get(0).account);
        assertEquals("Servers are back", chats.getChatList().get(0).name);
        MessageFragment fragment = Screens.fragment(
                Screens.find(home, MessageMainFragment.class).getChildFragmentManager(), MessageFragment.class);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter, so its summary text is checked without
        // relying on layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Servers are back", ((TextView) row.findViewById(R.id.chat_list_summary)).getText().toString());
        Screens.snapshot(home, new File("target/shots/home_official_merge.png"));

        // Tapping the merged row starts GameCircleMessageActivity, which is then built from that
        // very intent.
        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        Intent open = Screens.nextStarted();
        assertEquals(GameCircleMessageActivity.class.getName(), open.getComponent().getClassName());
        GameCircleMessageActivity messages = Robolectric.buildActivity(GameCircleMessageActivity.class, open).setup().get();
        SimpleOfficialMessageFragment official = Screens.find(messages, SimpleOfficialMessageFragment.class);
        // The list fills asynchronously, so the test waits for both merged messages before reading
        // their texts.
        backend.await(() -> SimpleOfficialMessageFragment.getMessages(official).size() == 2);
        List<String> texts = new ArrayList<String>();
        for (ChatMessage m : SimpleOfficialMessageFragment.getMessages(official)) {
            texts.add(m.content);
        }
        assertTrue(texts.contains("Patch 1.2 is out") && texts.contains("Servers are back"));
        Screens.snapshot(messages, new File("target/shots/home_official_merged_messages.png"));

        // a later message of an account has its chat again; the merge is done and leaves it
        groups.publishOfficial(news, "Hotfix");
        backend.await(() -> chats.getUnreadCount(news + "@public") == 1);
        openHome();
        assertEquals(2, chats.getChatList().size());
        // Reopening home merges nothing: the news account's new message brings back its own chat
        // next to the merged one, giving two chats.
        assertEquals(1, chats.getUnreadCount(news + "@public"));
    }
}
