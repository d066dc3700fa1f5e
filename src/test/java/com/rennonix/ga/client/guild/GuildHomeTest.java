/*
 * Drives my guild's screens against the backend held by BackendRule. setUp writes a guild, its
 * members, check-ins, a notice and two rooms into the backend state before anyone logs in, and
 * each test then logs in and waits for the guild sync through GuildService before reading any
 * view. openGuildTab is the shared path to the home fragment inside the guild tab.
 * openFromInfoCard taps one area of that home's info card and returns the activity the tap
 * started. Every screen shown is recorded in opened, which closeScreens shuts after each test.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.client.guild.invite.ActivityInviteJoinGuild;
import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;
import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.share.ShareFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UriRouter;

/**
 * My guild: its home with the overview cards, its profile with the copy pop-up, its star
 * level and the invite to join it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildHomeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every controller that Screens.show starts is added here so that closeScreens can shut it,
     * even when a test fails halfway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend guilds;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account bob;
    private BackendState.Account carol;

    /**
     * I am a member of Bob's 星河 (brief 每晚八点开黑), with Carol. Bob has checked in two days
     * running and Carol today; Bob published a notice and opened two guild rooms.
     */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        guilds = backend.server().getState().homeShortcuts;
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        // Bob creates the guild, so he is its chairman and its first member. Carol and the
        // logged-in account join below, which makes the member count 3.
        starRiver = guilds.createGuild(bob, "星河", "一起开黑", guilds.addGame("王者荣耀"));
        starRiver.desc = "每晚八点开黑";
        guilds.join(starRiver, carol);
        // The account that logInToHome signs in with is found by BackendRule.PHONE. It is made a
        // member before login so that the first guild sync already finds the guild.
        guilds.join(starRiver, backend.server().getState().findAccount(BackendRule.PHONE));
        // Bob checks in, the day turns, and he checks in again, which gives him a two-day streak.
        // Carol checks in twice on the new day, yet the check-in card expects only two people
        // today, so her repeat does not add a person.
        guilds.checkIn(starRiver, bob);
        guilds.newDay(starRiver);
        guilds.checkIn(starRiver, bob);
        guilds.checkIn(starRiver, carol);
        guilds.checkIn(starRiver, carol);
        guilds.publishNotice(starRiver, bob, 1, "周末活动", "周六晚八点语音房集合");
        // Both rooms are created under Bob's account tt10002; the room card later expects a count
        // of 2.
        backend.server().getState().channels.createRoom("tt10002", "开黑房", "", 1);
        backend.server().getState().channels.createRoom("tt10002", "聊天室", "", 1);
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
        // The notice and chairman fill in as the sync goes on. Waiting for both before the tap
        // means the cards built when the tab opens already have them to show.
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().notice != null
                && guild.getMyGuildInfo().chairman != null);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        // The idle gives the tab time to attach its child fragments, so that GuildHomeFragment can
        // be found in the child manager.
        Screens.idle(1000);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        GuildHomeFragment mine = Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class);
        assertNotNull(mine);
        return mine;
    }

    /**
     * The guild tab shows 星河's cards from the backend: its info (three members), today's
     * two check-ins with Bob's streak first, Bob's notice and the two guild rooms; I haven't
     * checked in, so the button offers it. The guildhome route opens the same home; a guild I am
     * not in (a wrong id) shows no owner panel.
     */
    @Test
    public void myGuildsHomeShowsItsCards() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // Waits until both check-ins of the current day have synced, so the check-in card is built
        // with the count of 2.
        backend.await(() -> guild.isInGuild() && guild.getMyGuildInfo().checkInCount == 2);
        GuildHomeFragment mine = openGuildTab(home);
        View page = mine.getView();
        ChannelRoomOverviewFragment rooms = Screens.fragment(mine.getChildFragmentManager(), ChannelRoomOverviewFragment.class);
        ViewGroup roomList = (ViewGroup) rooms.getView().findViewById(R.id.channel_list);
        // The room list fills in only after its own answer arrives, so the test waits for exactly
        // two child rows before asserting on them.
        backend.await(() -> roomList.getChildCount() == 2);
        Screens.idle(500);
        Screens.snapshot(home, new File("target/shots/guild-home.png"));
        // The page is scrolled to the top of each lower card in turn, so the two later snapshots
        // show the check-in card and then the room card.
        page.scrollTo(0, page.findViewById(R.id.guild_home_checkin_card).getTop());
        Screens.snapshot(home, new File("target/shots/guild-home-cards.png"));
        page.scrollTo(0, page.findViewById(R.id.guild_home_channel_card).getTop());
        Screens.snapshot(home, new File("target/shots/guild-home-rooms-groups.png"));

        assertEquals("星河", text(page, R.id.name_text));
        assertEquals(String.valueOf(starRiver.displayId), text(page, R.id.id_text));
        assertEquals("3", text(page, R.id.member_count_text));
        assertEquals("一起开黑", text(page, R.id.manifesto_text));
        // The owner panel is visible here because this is my guild. The route to an unknown id
        // further down expects it to be GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.owner_layout).getVisibility());

        View checkIn = Screens.fragment(mine.getChildFragmentManager(), CheckInOverViewFragment.class).getView();
        // The button still reads 签到 and is enabled because the logged-in account has not checked
        // in.
        assertEquals("今日已有2人签到", text(checkIn, R.id.guild_sign_in_sum_text_textview));
        assertEquals("签到", text(checkIn, R.id.check_in));
        assertTrue(checkIn.findViewById(R.id.check_in).isEnabled());
        ViewGroup top = (ViewGroup) checkIn.findViewById(R.id.guild_sign_in_list);
        assertEquals(2, top.getChildCount());
        // The top list puts Bob first: his streak is 2 days against Carol's 1.
        GuildCheckinInfo first = guild.getMyGuildInfo().topCheckinList.get(0);
        assertEquals("tt10002", first.account);
        assertEquals(2, first.days);

        View notice = Screens.fragment(mine.getChildFragmentManager(), GuildNoticeOverviewFragment.class).getView();
        assertEquals("周末活动", text(notice, R.id.notice_title));
        assertEquals("周六晚八点语音房集合", text(notice, R.id.notice_content));
        assertEquals(View.GONE, notice.findViewById(R.id.notice_empty).getVisibility());

        assertEquals("公会频道(2)", text(rooms.getView(), R.id.channel_count));
        assertNotNull(Screens.withText(roomList, "开黑房"));
        assertNotNull(Screens.withText(roomList, "聊天室"));

        // the route opens my guild's home in a screen of its own
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        // openUri returns true when a route handles the link. The activity it starts is then taken
        // from Screens.nextStarted.
        assertTrue(UriRouter.openUri(linking, Uri.parse("tt://guildhome/" + starRiver.id)));
        GuildHomeActivity routed = Screens.show(GuildHomeActivity.class, Screens.nextStarted(), opened);
        Screens.idle(1000);
        GuildInfoOverviewFragment info = Screens.fragment(
                Screens.find(routed, GuildHomeFragment.class).getChildFragmentManager(), GuildInfoOverviewFragment.class);
        assertEquals("星河", text(info.getView(), R.id.name_text));
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.owner_layout).getVisibility());

        // an id that isn't my guild's: no owner panel, no notice
        assertTrue(UriRouter.openUri(linking, Uri.parse("tt://guildhome/4242")));
        GuildHomeActivity other = Screens.show(GuildHomeActivity.class, Screens.nextStarted(), opened);
        Screens.idle(1000);
        GuildHomeFragment otherHome = Screens.find(other, GuildHomeFragment.class);
        // For an id that is not my guild's, the owner panel is hidden and the notice card shows
        // its empty view instead of Bob's notice.
        assertEquals(View.GONE, Screens.fragment(otherHome.getChildFragmentManager(), GuildInfoOverviewFragment.class)
                .getView().findViewById(R.id.owner_layout).getVisibility());
        assertEquals(View.VISIBLE, Screens.fragment(otherHome.getChildFragmentManager(), GuildNoticeOverviewFragment.class)
                .getView().findViewById(R.id.notice_empty).getVisibility());
    }

    /**
     * Dave's 月光 has a blue logo and 星河 a red one. Once 月光's page has been seen, the guildhome
     * route to 月光 shows its card with its own logo, not my guild's.
     */
    @Test
    public void anotherGuildsCardShowsItsOwnLogo() throws Exception {
        BackendState.Account dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        HomeShortcutBackend.Guild moon = guilds.createGuild(dave, "月光", "", guilds.addGame("和平精英"));
        // Logos are stored as avatars under the key "<guild id>@guild". 星河 gets red, so a card
        // that wrongly showed my guild's logo would fail the blue check below.
        backend.server().pictures().setAvatar(moon.id + "@guild", Screens.png(Color.BLUE));
        backend.server().pictures().setAvatar(starRiver.id + "@guild", Screens.png(Color.RED));
        HomeActivity home = backend.logInToHome(opened);
        // Opening 月光's own page loads its icon into ImageLoader2. The await holds the test until
        // that small icon is present, before the route is opened.
        GuildHomeOtherActivity.start(home, moon.id);
        Screens.show(GuildHomeOtherActivity.class, Screens.nextStarted(), opened);
        ImageLoader2 images = ManagerProxy.getManager(ImageLoader2.class);
        backend.await(() -> images.getSmallIconForAccount(moon.id + "@guild") != null);

        GuildHomeActivity page = Screens.openRoute("tt://guildhome/" + moon.id, GuildHomeActivity.class, opened);
        View card = Screens.fragment(Screens.find(page, GuildHomeFragment.class).getChildFragmentManager(),
                GuildInfoOverviewFragment.class).getView();
        assertEquals("月光", text(card, R.id.name_text));
        Drawable logo = ((ImageView) card.findViewById(R.id.logo_image)).getDrawable();
        // The logo is drawn into a 48 by 48 bitmap and its centre pixel at 24,24 is read. Only a
        // blue logo passes, so a red logo or any other image fails.
        Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        logo.setBounds(0, 0, 48, 48);
        logo.draw(new Canvas(shown));
        assertEquals(Color.BLUE, shown.getPixel(24, 24));
    }

    /** Opens a screen from a view of my guild's info card (the tap starts it). */
    private <T extends Activity> T openFromInfoCard(GuildHomeFragment mine, int area, Class<T> type) {
        View card = Screens.fragment(mine.getChildFragmentManager(), GuildInfoOverviewFragment.class).getView();
        assertTrue(card.findViewById(area).performClick());
        return Screens.show(type, Screens.nextStarted(), opened);
    }

    /** A finger put down on the view and lifted dx pixels further right. */
    private static void touch(View v, int dx) {
        // Both events share the same down time, and the lift comes 100 ms later at the same
        // height, so dx alone separates a tap from a drag.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
    }

    /**
     * The guild's profile from my guild's home: the chairman, name, id, brief, manifesto and
     * download link; I may quit (not the chairman). A drag over the id offers nothing; a tap
     * offers the copy pop-up, whose tap puts the id on the clipboard.
     */
    @Test
    public void profileShowsTheGuildAndCopiesItsId() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildInfoDetailActivity profile = openFromInfoCard(openGuildTab(home), R.id.member_area, GuildInfoDetailActivity.class);
        Screens.idle(500);
        Screens.snapshot(profile, new File("target/shots/guild-profile.png"));
        View root = profile.getWindow().getDecorView();
        assertEquals("Bob", text(root, R.id.chairman_name_text));
        assertEquals("会长账号：tt10002", text(root, R.id.chairman_acc_text));
        assertEquals("星河", text(root, R.id.guild_name_text));
        assertEquals(String.valueOf(starRiver.displayId), text(root, R.id.guild_display_id_text));
        assertEquals("每晚八点开黑", text(root, R.id.desc_text));
        assertEquals("一起开黑", text(root, R.id.manifesto_text));
        assertEquals("http://app.example/d/" + starRiver.displayId, text(root, R.id.ttpack_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.guild_quit_layout).getVisibility());

        View id = profile.findViewById(R.id.guild_display_id_text);
        // A 60-pixel move counts as a drag, and the assertion shows that no pop-up was ever
        // created. A 3-pixel move counts as a tap and shows it.
        touch(id, 60);
        assertNull(profile.popupWindow);
        touch(id, 3);
        assertTrue(profile.popupWindow.isShowing());
        // Clicking the pop-up's content both dismisses it and copies the displayed id, which the
        // clipboard check reads back as its first item.
        assertTrue(profile.popupWindow.getContentView().performClick());
        assertFalse(profile.popupWindow.isShowing());
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(starRiver.displayId), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * 星河's star level from its card: popularity 60 yesterday and 30 today, activity 130
     * yesterday of which the day's limit of 100 counts; 190 points give two stars. Without a guild
     * id the screen says so.
     */
    @Test
    public void starLevelShowsTheScoresFromTheBackend() throws Exception {
        // Yesterday: popularity 60 and activity 130. After newDay, popularity gains 30 today. The
        // screen shows popularity as 30 today, 60 yesterday and 90 in total. Activity shows 0
        // today and 100 yesterday, because the daily cap of 100 cuts the 130. 90 plus 100 makes
        // 190 points, which is two stars.
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_POPULAR, 60);
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_ACTIVITY, 130);
        guilds.newDay(starRiver);
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_POPULAR, 30);
        HomeActivity home = backend.logInToHome(opened);
        GuildStarLevelActivity stars = openFromInfoCard(openGuildTab(home), R.id.owner_layout, GuildStarLevelActivity.class);
        View root = stars.getWindow().getDecorView();
        backend.await(() -> text(root, R.id.level_txt).length() > 0);
        Screens.idle(500);
        Screens.snapshot(stars, new File("target/shots/star-level.png"));
        assertEquals("2星公会", text(root, R.id.level_txt));
        assertEquals("30", text(root, R.id.today_score_txt));
        assertEquals("昨日：60", text(root, R.id.yesterday_score_txt));
        assertEquals("累计：90（今日上限100）", text(root, R.id.total_score_txt));
        assertEquals("0", text(root, R.id.today_score_txt1));
        assertEquals("昨日：100", text(root, R.id.yesterday_score_txt1));
        assertEquals("本周累计：100（每日上限100）", text(root, R.id.total_score_txt1));
        ProgressBar popular = (ProgressBar) root.findViewById(R.id.pb_star_level);
        // The popularity bar runs from 0 to 100 and stands at the running total of 90.
        assertEquals(90, popular.getProgress());
        assertEquals(100, popular.getMax());

        // Started with no extras, the screen's guild id is 0, and the toast names that id.
        Screens.show(GuildStarLevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuildStarLevelActivity.class), opened);
        assertEquals("不存在公会id 0", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The invite from my guild's card holds 星河's name, id and download link; emptied, it
     * asks for text; edited, it goes through the share sheet to QZone with the link.
     */
    @Test
    public void inviteIsEditedAndShared() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        ActivityInviteJoinGuild invite = openFromInfoCard(openGuildTab(home), R.id.rank_area, ActivityInviteJoinGuild.class);
        Screens.idle(500);
        Screens.snapshot(invite, new File("target/shots/invite.png"));
        String link = "http://app.example/d/" + starRiver.displayId;
        // The default text is the format string filled with the guild name, its display id and the
        // download link, in that order.
        assertEquals(invite.getString(R.string.string_invite_to_guild_content, "星河", starRiver.displayId, link),
                invite.inviteEdit.getText().toString());

        // Text made only of spaces counts as empty: the button shows the required-text toast and
        // no share sheet is added.
        invite.inviteEdit.setText("  ");
        assertTrue(invite.findViewById(R.id.tv_invite_button).performClick());
        assertEquals(invite.getString(R.string.guild_invite_required_tips), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.fragment(invite.getSupportFragmentManager(), ShareFragment.class));

        invite.inviteEdit.setText("来星河一起开黑");
        assertTrue(invite.findViewById(R.id.tv_invite_button).performClick());
        Screens.idle(500);
        ShareFragment sheet = Screens.find(invite, ShareFragment.class);
        GridView grid = (GridView) sheet.getView().findViewById(R.id.platform_grid);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        // The platform grid is scanned for the QZone entry and that position is clicked. The view
        // argument is null, so only the position and id are passed.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (QZone.NAME.equals(((Platform) grid.getAdapter().getItem(i)).getName())) {
                assertTrue(grid.performItemClick(null, i, i));
            }
        }
        Screens.idle(500);
        // The text shared to QZone is the edited text, not the default one, and its site URL is
        // the guild's download link.
        assertEquals("来星河一起开黑", qzone.getLastShared().getText());
        assertEquals(link, qzone.getLastShared().getSiteUrl());
    }
}
