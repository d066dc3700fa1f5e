package com.rennonix.ga.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.contact.SearchContactActivity;
import com.rennonix.ga.client.contact.SearchContactFragment;
import com.rennonix.ga.client.group.interest.InterestGroupCreateActivity;
import com.rennonix.ga.client.group.temp.TempGroupAddActivity;
import com.rennonix.ga.client.guild.GuildCreateActivity;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.client.guild.GuildStarLevelActivity;
import com.rennonix.ga.client.guild.GuildStarLevelFragment;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;
import com.rennonix.ga.client.guild.invite.ActivityInviteJoinGuild;
import com.rennonix.ga.client.home.game.GameSearchActivity;
import com.rennonix.ga.client.home.game.GameSearchMainFragment;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.HomeShortcutBackend;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.PluginApi;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Each action of HomeActivity's title bar, tapped on home after a login against the stand-in
 * backend, opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleShortcutsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    private HomeShortcutBackend.Guild starRiver;

    /**
     * Two other accounts lead guilds: 星河 plays two games, 晨曦 one of them; a third game is
     * played by no guild.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        int kings = guilds.addGame("王者荣耀");
        int balls = guilds.addGame("球球大作战");
        guilds.addGame("阴阳师");
        starRiver = guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", balls, kings);
        guilds.createGuild(backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"),
                "晨曦", "", kings);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Logs in through AccountService and opens home as login success does (UI.BLANKTOHOME). */
    private HomeActivity logInToHome() throws Exception {
        return backend.logInToHome(opened);
    }

    private static void tab(HomeActivity home, int tabId, int page) {
        assertTrue(home.findViewById(tabId).performClick());
        Screens.idle(500);
        assertEquals(page, home.viewPager.getCurrentItem());
    }

    private static View area(HomeActivity home, String tag) {
        View v = home.getTitleBar().findArea(tag);
        assertNotNull(tag, v);
        return v;
    }

    private static View tapShown(HomeActivity home, String tag) {
        View v = area(home, tag);
        assertEquals(tag, View.VISIBLE, v.getVisibility());
        return v;
    }

    /** Taps a title area that shows; the app asks for the screen of the given class, which shows. */
    private <T extends Activity> T tap(HomeActivity home, String tag, Class<T> screen) throws Exception {
        assertTrue(tapShown(home, tag).performClick());
        return started(screen);
    }

    /** Shows the screen the app asks for, once it asks (some ask after the backend answers). */
    private <T extends Activity> T started(Class<T> screen) throws Exception {
        backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = Screens.nextStarted();
        T shown = Screens.show(screen, intent, opened);
        Screens.idle(1500);
        Screens.snapshot(shown, new File("target/shots/shortcut-" + screen.getSimpleName() + ".png"));
        return shown;
    }

    /** Taps an item of the title's pop-up menu (RIGHT_POP_ANCHOR on the messages tab). */
    private <T extends Activity> T menu(HomeActivity home, int item, Class<T> screen) throws Exception {
        assertTrue(tapShown(home, "RIGHT_POP_ANCHOR").performClick());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(item).performClick());
        assertTrue(!popup.isShowing());
        return started(screen);
    }

    /** The text of the view with the id inside the given view. */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Outside a guild: the messages tab's menu opens the contact search, the temp group picker and
     * the interest group creation with the backend's allowance;
     * the guild tab offers creating a guild and none of the in-guild actions; the discovery tab's
     * search opens the game search, which lists the games the backend's guilds play.
     */
    @Test
    public void outsideAGuildTheTitleOpensSearchTempGroupGroupCreationCreateGuildAndGameSearch() throws Exception {
        HomeActivity home = logInToHome();
        assertEquals(0, home.viewPager.getCurrentItem());

        SearchContactActivity search = menu(home, R.id.add_friend_item, SearchContactActivity.class);
        assertNotNull(Screens.find(search, SearchContactFragment.class).getView());
        TempGroupAddActivity temp = menu(home, R.id.temp_group_item, TempGroupAddActivity.class);
        assertNotNull(temp.contactFragment.getView());
        // the backend allows two interest groups an account, of 200 members each
        InterestGroupCreateActivity group = menu(home, R.id.create_public_group_item, InterestGroupCreateActivity.class);
        assertEquals("创建群（还可创建2个）", text(group.getWindow().getDecorView(), R.id.tv_capacity_text));
        assertEquals("群成员上限200人", text(group.getWindow().getDecorView(), R.id.tv_max_member));

        tab(home, R.id.tab_friend, 1);
        assertEquals(View.GONE, area(home, "LEFT_GUILD_AREA").getVisibility());
        assertEquals(View.GONE, area(home, "RIGHT_GUILD_INVITE").getVisibility());
        GuildCreateActivity create = tap(home, "RIGHT_TEXT", GuildCreateActivity.class);
        assertNotNull(Screens.find(create, GuildCreateFragment.class).getView());

        tab(home, R.id.tab_guild, 2);
        GameSearchActivity games = tap(home, "GAME_TAB_AREA", GameSearchActivity.class);
        GameSearchMainFragment gameSearch = Screens.find(games, GameSearchMainFragment.class);
        backend.await(() -> GameSearchMainFragment.getGuildGameAdapter(gameSearch).getItemCount() == 2);
        Screens.idle(500);
        RecyclerView list = GameSearchMainFragment.getRecyclerView(gameSearch);
        assertEquals("王者荣耀", text(list.getChildAt(0), R.id.game_im_name));
        assertEquals("2个公会", text(list.getChildAt(0), R.id.game_guild_number));
        assertEquals("球球大作战", text(list.getChildAt(1), R.id.game_im_name));
        assertEquals("1个公会", text(list.getChildAt(1), R.id.game_guild_number));
        Screens.snapshot(games, new File("target/shots/GameSearchActivity.png"));
    }

    /**
     * In a guild (the backend syncs it to the client), with both allowed interest groups made: the
     * menu's group creation says no more can be made; the guild tab's title shows the star level
     * the backend computed, opens the star level screen with its scores and the invite screen with
     * the guild's invite text, and its more-menu the guild quit dialog; creating a guild is not
     * offered.
     */
    @Test
    public void inAGuildTheTitleOpensStarLevelAndInviteAndNoMoreGroups() throws Exception {
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        guilds.join(starRiver, backend.server().getState().findAccount(BackendRule.PHONE));
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_POPULAR, 30);
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_ACTIVITY, 100);
        guilds.newDay(starRiver);
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_POPULAR, 40);
        // over the daily limit: 100 count
        guilds.earn(starRiver, HomeShortcutBackend.SCORE_ACTIVITY, 130);

        guilds.addInterestGroup(backend.server().getState().findAccount(BackendRule.PHONE), "周末开黑");
        guilds.addInterestGroup(backend.server().getState().findAccount(BackendRule.PHONE), "新手互助");

        HomeActivity home = logInToHome();
        // both interest groups used: the create screen says no more can be made
        InterestGroupCreateActivity group = menu(home, R.id.create_public_group_item, InterestGroupCreateActivity.class);
        assertEquals("无法创建更多群组", text(group.getWindow().getDecorView(), R.id.tv_capacity_text));
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_full_tip_text).getVisibility());

        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> "星河".equals(guild.getMyGuildInfo().guildName));
        assertEquals(HomeShortcutBackend.ROLE_MEMBER, guild.getMyGuildRole());

        tab(home, R.id.tab_friend, 1);
        backend.await(() -> guild.getGuildStarLevel(starRiver.id) != -1);
        Screens.idle(500);
        // 270 points: level 2
        assertEquals("Lv.2", text(home.getTitleBar(), R.id.text_left));
        assertEquals(View.GONE, area(home, "RIGHT_AREA").getVisibility());

        GuildStarLevelActivity level = tap(home, "LEFT_GUILD_AREA", GuildStarLevelActivity.class);
        View stars = Screens.find(level, GuildStarLevelFragment.class).getView();
        assertEquals("2星公会", text(stars, R.id.level_txt));
        assertEquals("40", text(stars, R.id.today_score_txt));
        assertEquals("昨日：30", text(stars, R.id.yesterday_score_txt));
        assertEquals("累计：70（今日上限100）", text(stars, R.id.total_score_txt));
        assertEquals("100", text(stars, R.id.today_score_txt1));
        // past the limit the line says so
        assertEquals("本周累计：200（今日已达上限100）", text(stars, R.id.total_score_txt1));

        ActivityInviteJoinGuild invite = tap(home, "RIGHT_GUILD_INVITE", ActivityInviteJoinGuild.class);
        String inviteText = invite.inviteEdit.getText().toString();
        assertTrue(inviteText, inviteText.startsWith("我在公会“星河”（公会ID：" + starRiver.displayId + "）等你"));

        // a member's more-menu offers leaving the guild
        assertTrue(tapShown(home, "RIGHT_GUILD_MORE_MENU").performClick());
        Screens.idle(500);
        assertTrue(Screens.find(home, GuildQuitFragment.class).getDialog().isShowing());
    }

    /**
     * On the happy-city tab the title shows the plug-in's tabs; tapping one tells the plug-in
     * (PluginApi.onTabChange with the tab's index), whose page switches to it and which has the
     * title mark it.
     */
    @Test
    public void onTheHappyCityTabTheTitleSwitchesThePluginsTabs() throws Exception {
        BackendRule.forgetPlugins();
        backend.publishHappyCity();
        HomeActivity home = logInToHome();
        HappyCityFragment happyCity = backend.openHappyCity(home);
        assertNotNull(Screens.withText(happyCity.getView(), "直播"));
        TextView live = Screens.withText(home.getTitleBar(), "直播");
        TextView rooms = Screens.withText(home.getTitleBar(), "房间");
        View roomsTab = rooms;
        while (!roomsTab.hasOnClickListeners()) {
            roomsTab = (View) roomsTab.getParent();
        }
        assertTrue(roomsTab.performClick());
        Screens.idle(100);
        assertNotNull(Screens.withText(happyCity.getView(), "房间"));
        assertEquals(1, ManagerProxy.getManager(PluginApi.class).getPluginCurrentTabIndex(11));
        int selected = home.getResources().getColor(R.color.gc_btn_tx_color);
        assertEquals(selected, rooms.getCurrentTextColor());
        assertTrue(selected != live.getCurrentTextColor());
    }
}
