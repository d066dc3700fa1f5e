/*
 * Drives a logged-in home screen through my guild's check-in card, its supplement offer and the
 * notice screens, with each test first seeding guilds, check-ins and notices in the backend state
 * the rule serves. After login each test waits on the client's GuildService sync, opens the guild
 * tab through openGuildTab, then taps views and checks both the screens and the backend's records.
 * Every shown screen's controller goes into opened, newest at index 0, which closeTop and the
 * saved list controller rely on; closeScreens closes whatever is left after each test.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;
import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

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
import standin.backend.GuildNoticeBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildNotice;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.MissionApi;
import unnamed.TeamVoiceGuidePrefs;

/**
 * My guild's daily check-in (with the paid supplement of a missed day) and its
 * notices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildCheckInNoticeTest {

    /**
     * Supplies the backend server, the login into HomeActivity and the await helper that every
     * test here uses.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Newest first: Screens.show puts each new controller at index 0, which is why closeTop takes
     * subList(0, 1) and the notice test reads its list screen from get(0).
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * Both backend handles are filled in setUp from the same backend state, so what a test seeds
     * through them is what the client syncs after login.
     */
    private HomeShortcutBackend guilds;
    private GuildNoticeBackend notices;
    /**
     * The account found by the rule's phone number is the one logInToHome logs in; the screens
     * show it as Alice.
     */
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        guilds = backend.server().getState().homeShortcuts;
        notices = backend.server().getState().guildNotices;
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        // the welcome mission of a new account: its mission sync brings my grow info
        backend.server().getState().home.finishMission(BackendRule.ACCOUNT, 1, "新手任务", 10, 0, false);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in, waits for my guild's sync and opens the guild tab: my guild's home. */
    private GuildHomeFragment openGuildTab(HomeActivity home) throws Exception {
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // The tab is opened only once the synced guild info also carries its chairman, not on
        // membership alone.
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().chairman != null);
        // The guild tab is reached through the view with id tab_friend.
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(1000);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        // My guild's home is a child of GuildMainFragment, so it is found through the tab's child
        // fragment manager and not the activity's.
        GuildHomeFragment mine = Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class);
        assertNotNull(mine);
        return mine;
    }

    /**
     * In Bob's 星河 I checked in two days running, then missed yesterday; Bob and Carol
     * checked in today. A double tap on the card's button checks me in once: the second is
     * refused. The card then offers to buy back yesterday; the offer costs 20 red diamonds and I
     * have none, so its button says it can't, and a tap sends nothing. The check-in list shows
     * the three of today, Bob's four-day streak first, with the button off.
     */
    @Test
    public void checkInOnceADayAndTheSupplementStaysUnpaid() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(bob, "星河", "一起开黑", guilds.addGame("王者荣耀"));
        guilds.join(starRiver, me);
        guilds.join(starRiver, carol);
        for (int day = 0; day < 3; day++) {
            guilds.checkIn(starRiver, bob);
            if (day < 2) {
                guilds.checkIn(starRiver, me);
            }
            notices.newDay(starRiver);
        }
        guilds.checkIn(starRiver, bob);
        guilds.checkIn(starRiver, carol);

        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        MissionApi missions = ManagerProxy.getManager(MissionApi.class);
        // Waiting for checkInCount 2 keeps the card from showing a count from before the seeded
        // check-ins; the grow info is needed for the offer's balance line.
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().checkInCount == 2
                && missions.getMyGrowInfo() != null);
        GuildHomeFragment mine = openGuildTab(home);
        View card = Screens.fragment(mine.getChildFragmentManager(), CheckInOverViewFragment.class).getView();
        assertEquals("今日已有2人签到", text(card, R.id.guild_sign_in_sum_text_textview));
        View button = card.findViewById(R.id.check_in);
        assertEquals("签到", text(card, R.id.check_in));

        // Two clicks in a row before any reply: the first checks me in, the second reaches the
        // backend and its refusal shows as a toast carrying code -500.
        assertTrue(button.performClick());
        assertTrue(button.performClick());
        backend.await(() -> "今天已经签到过了(-500)".equals(ShadowToast.getTextOfLatestToast()));
        View supplement = card.findViewById(R.id.supplement_count);
        // The supplement count only shows once my check-in has gone through, which also raises
        // today's count from 2 to 3.
        backend.await(() -> supplement.getVisibility() == View.VISIBLE && guild.getMyGuildInfo().checkInCount == 3);
        Screens.idle(500);
        assertEquals("可补签1天", text(card, R.id.supplement_count));
        assertEquals("今日已有3人签到", text(card, R.id.guild_sign_in_sum_text_textview));
        // The top list holds all three of today's check-ins: Bob, Carol and me.
        assertEquals(3, guild.getMyGuildInfo().topCheckinList.size());

        assertTrue(supplement.performClick());
        Screens.idle(500);
        GuildSupplableCheckInFragment offer = Screens.find(home, GuildSupplableCheckInFragment.class);
        Screens.snapshot(offer, new File("target/shots/supplement.png"));
        View dialog = offer.getView();
        assertEquals("你有1天可以补签", text(dialog, R.id.check_in_days));
        // Worked number: yesterday bought back joins my two earlier days and today into a run of
        // 4.
        assertEquals("花费20红钻补签，补签后连续签到4天", text(dialog, R.id.check_in_supplement_price));
        assertEquals("无法补签，红钻余额0", text(dialog, R.id.guild_ra_action));
        // With a balance of 0 the tap closes the dialog without paying, so my streak stays at 1
        // (today only) and the supplement count stays visible.
        assertTrue(dialog.findViewById(R.id.guild_ra_action).performClick());
        Screens.idle(1000);
        assertFalse(offer.isAdded());
        assertEquals(1, guild.getMyGuildInfo().myCheckinDays);
        assertEquals(View.VISIBLE, supplement.getVisibility());

        assertTrue(card.findViewById(R.id.guild_sign_in_layout).performClick());
        // The sign-in layout on the card opens the full check-in list screen.
        GuildCheckInActivity list = Screens.show(GuildCheckInActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> list.checkInList != null && list.checkInList.size() == 3);
        Screens.idle(500);
        Screens.snapshot(list, new File("target/shots/check-in-list.png"));
        // Bob heads the list with the longest streak, 4 days, ahead of Carol and me.
        assertEquals("tt10002", list.checkInList.get(0).account);
        assertEquals(4, list.checkInList.get(0).days);
        assertNotNull(Screens.withText(list.getWindow().getDecorView(), "连续签到4天"));
        assertNotNull(Screens.withText(list.getWindow().getDecorView(), "Alice"));
        assertEquals("今日已有3人签到", list.footerCountView.getText().toString());
        assertEquals("已签到", list.titleBar.initLayout().getText().toString());
        assertFalse(list.titleBar.initLayout().isEnabled());
    }

    /** Closes the screen shown last (the system does when it finished). */
    private void closeTop() {
        // The subList is a view of opened, so clearing it also removes that controller and
        // closeScreens won't close it again.
        List<ActivityController<?>> top = opened.subList(0, 1);
        Screens.close(top);
        top.clear();
    }

    /** A finger drags over the list from y0 to y1 and lets go slowly (no fling). */
    private static void drag(View list, float y0, float y1) {
        // Ten moves 100 ms apart reach y1 at t+1000; the up comes at t+3000 at the same y, so the
        // release has no speed and the list sees no fling. Example: y0 400, y1 100 gives moves at
        // 370, 340, …, 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * step, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    /**
     * In my 星河 (I am its chairman) twelve notices were published. The home's notice card
     * opens their list: ten first, the last two when I drag at its end. The newest opens in the
     * detail and is deleted there. A new notice is written, left without a type (publish stays
     * off) and backed out of; opened again, the draft is back; with a type it is published and
     * heads the list.
     */
    @Test
    public void noticesArePagedDeletedAndCreatedFromADraft() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "一起开黑", guilds.addGame("王者荣耀"));
        guilds.join(starRiver, bob);
        // Types cycle as 1 + i % 3: i = 1 gives 2, i = 2 gives 3, i = 3 gives 1; 公告12 is published
        // last and is the newest.
        for (int i = 1; i <= 12; i++) {
            notices.publish(starRiver, me, 1 + i % 3, "公告" + i, "第" + i + "条公告的正文");
        }
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().notice != null);
        GuildHomeFragment mine = openGuildTab(home);
        View card = Screens.fragment(mine.getChildFragmentManager(), GuildNoticeOverviewFragment.class).getView();
        assertEquals("公告12", text(card, R.id.notice_title));
        assertTrue(card.findViewById(R.id.rl_guild_notice).performClick());
        GuildNoticeActivity list = Screens.show(GuildNoticeActivity.class, Screens.nextStarted(), opened);
        // The list's controller, then newest in opened, is kept to pause and resume the list after
        // the new notice is published.
        ActivityController<?> listScreen = opened.get(0);
        // The first page holds ten notices; the other two wait for the drag at the list's end.
        backend.await(() -> list.noticeList.size() == 10);
        Screens.idle(500);
        Screens.snapshot(list, new File("target/shots/notices.png"));
        assertEquals("共10条公告", list.footerText.getText().toString());
        ListView rows = (ListView) list.findViewById(R.id.refresh_listview);
        // The drag only loads more when the list sits at its last row.
        rows.setSelection(rows.getCount() - 1);
        Screens.idle(200);
        drag(rows, 400, 100);
        backend.await(() -> list.noticeList.size() == 12);
        Screens.idle(200);
        assertEquals("共12条公告", list.footerText.getText().toString());
        // The oldest, 公告1, ends the twelve at index 11.
        assertEquals("公告1", list.noticeList.get(11).title);

        rows.setSelection(0);
        Screens.idle(200);
        // Row 0 is the newest notice, 公告12.
        assertTrue(rows.performItemClick(rows.getChildAt(0), 0, 0));
        Intent toDetail = Screens.nextStarted();
        GuildNoticeDetailActivity detail = Screens.show(GuildNoticeDetailActivity.class, toDetail, opened);
        Screens.idle(500);
        Screens.snapshot(detail, new File("target/shots/notice-detail.png"));
        View page = detail.getWindow().getDecorView();
        assertEquals("公告12", text(page, R.id.notice_detail_title));
        assertEquals("发布人：Alice", text(page, R.id.notice_detail_author));
        assertEquals("第12条公告的正文", text(page, R.id.notice_detail_content));
        // On the detail of a chairman the title-bar action deletes; it asks for a confirmation
        // first.
        assertTrue(detail.getSimpleTextTitleBar().initLayout().performClick());
        Screens.idle(500);
        AlertDialogFgm confirm = Screens.find(detail, AlertDialogFgm.class);
        assertTrue(confirm.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Robolectric does not hand a finished screen's result back by itself, so the list
        // receives it here; that is what drops the deleted row.
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(11, list.noticeList.size());
        assertEquals("公告11", list.noticeList.get(0).title);
        assertEquals(11, notices.notices(starRiver).size());
        // The guild info's notice follows the deletion and becomes the next newest.
        backend.await(() -> "公告11".equals(guild.getMyGuildInfo().notice.title));

        assertTrue(list.getSimpleTextTitleBar().initLayout().performClick());
        GuildNoticeCreateActivity create = Screens.show(GuildNoticeCreateActivity.class, Screens.nextStarted(), opened);
        create.titleEdit.setText("周末开黑");
        create.contentEdit.setText("周六晚八点语音房集合");
        // Title and content alone don't enable publish: no type is chosen yet.
        assertFalse(create.getSimpleTextTitleBar().initLayout().isEnabled());
        // Back only finishes the create screen; closeTop then closes its controller as the system
        // would.
        create.onBackPressed();
        closeTop();

        // The reopened create screen restores the draft left by the back press.
        assertTrue(list.getSimpleTextTitleBar().initLayout().performClick());
        Intent toCreate = Screens.nextStarted();
        GuildNoticeCreateActivity again = Screens.show(GuildNoticeCreateActivity.class, toCreate, opened);
        assertEquals("周末开黑", again.titleEdit.getText().toString());
        assertEquals("周六晚八点语音房集合", again.contentEdit.getText().toString());
        ((RadioButton) again.findViewById(R.id.notice_create_war_radio)).setChecked(true);
        Screens.idle(300);
        Screens.snapshot(again, new File("target/shots/notice-create.png"));
        // Choosing the war radio gives the notice a type, which is what enables publish.
        assertTrue(again.getSimpleTextTitleBar().initLayout().isEnabled());
        assertTrue(again.getSimpleTextTitleBar().initLayout().performClick());
        backend.await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        shadowOf(list).receiveResult(toCreate, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        closeTop();
        // Pausing and resuming the list makes it read its first page again, where the new notice
        // comes first.
        listScreen.pause().resume();
        // the resumed list shows what it holds, then the first page again: the new notice heads both
        backend.await(() -> !list.noticeList.isEmpty() && "周末开黑".equals(list.noticeList.get(0).title));
        GuildNotice published = notices.notices(starRiver).get(0);
        assertEquals("周末开黑", published.title);
        // The war radio is stored on the backend as type 1.
        assertEquals(1, published.noticeType);
        assertEquals(me.uid, published.creatorUid);
    }

    /**
     * Notices as a member of Bob's 星河, where Bob published two notices: I read them, but the list
     * offers no publish and the detail no delete.
     */
    @Test
    public void aMemberReadsNoticesButMayNotPublishOrDelete() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(bob, "星河", "一起开黑", guilds.addGame("王者荣耀"));
        guilds.join(starRiver, me);
        notices.publish(starRiver, bob, 2, "周末活动", "周六晚八点语音房集合");
        notices.publish(starRiver, bob, 3, "新游戏", "下周一起玩新游戏");
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().notice != null);
        View card = Screens.fragment(openGuildTab(home).getChildFragmentManager(), GuildNoticeOverviewFragment.class).getView();
        assertTrue(card.findViewById(R.id.rl_guild_notice).performClick());
        GuildNoticeActivity list = Screens.show(GuildNoticeActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> list.noticeList.size() == 2);
        // Newest first: 新游戏 was published after 周末活动.
        assertEquals("新游戏", list.noticeList.get(0).title);
        assertFalse(list.getSimpleTextTitleBar().initLayout().isEnabled());
        // The disabled publish button starts nothing even when clicked, so no screen follows.
        list.getSimpleTextTitleBar().initLayout().performClick();
        assertNull(Screens.nextStarted());

        Screens.idle(200);
        ListView rows = (ListView) list.findViewById(R.id.refresh_listview);
        // Row 1 is the older notice, 周末活动.
        assertTrue(rows.performItemClick(rows.getChildAt(1), 1, 1));
        GuildNoticeDetailActivity detail = Screens.show(GuildNoticeDetailActivity.class, Screens.nextStarted(), opened);
        assertEquals("发布人：Bob", text(detail.getWindow().getDecorView(), R.id.notice_detail_author));
        // For a member the delete action is gone from the detail's title bar, not just disabled.
        assertEquals(View.GONE, detail.getSimpleTextTitleBar().initLayout().getVisibility());
    }
}
