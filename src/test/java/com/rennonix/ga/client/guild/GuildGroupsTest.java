/*
 * Robolectric tests that drive the guild group screens against the backend held by BackendRule.
 * setUp builds the backend state: Bob's guild, me as a member, and three groups of one game, one
 * for each join mode. Each test logs in through the rule and waits until the client managers have
 * synced the groups. It then clicks through the real views and checks both what the screens show
 * and what the backend state recorded. Every activity a test opens is collected in one list and
 * closed after the test.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.client.guild.group.ActVerifyGuildGroup;
import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.guild.group.GuildGroupActivity;
import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.client.guild.overview.MyGuildGroupOverviewFragment;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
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
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GuildGroupBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NoDisturbService;
import unnamed.TeamVoiceGuidePrefs;

/** The groups of my guild: browse and join them, the groups I am in, a group's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildGroupsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * Backend group state. Tests create and join groups through it and read the members,
     * applications and message options it recorded.
     */
    private GuildGroupBackend groups;
    private BackendState.Account me;
    private GuildGroupBackend.Group open;
    private GuildGroupBackend.Group verified;
    private GuildGroupBackend.Group closed;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account bob;
    /**
     * Id from addGame. Every group is created with it, so the browse list has a single game
     * section (group count 1).
     */
    private int game;

    /**
     * I am a member of Bob's 星河, which plays 王者荣耀. Bob opened three groups for the game: 开黑群
     * (anyone joins), 高手群 (with a verify message) and 内部群 (closed).
     */
    @Before
    public void setUp() {
        // Runs before any backend state is built, so each test's logInToHome starts from the
        // logged-out state.
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        groups = backend.server().getState().guildGroups;
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        // The account the tests treat as me is looked up by the rule's phone number, so its uid is
        // the key the membership assertions use.
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        game = guilds.addGame("王者荣耀");
        starRiver = guilds.createGuild(bob, "星河", "一起开黑", game);
        // Without this join, guild.isInGuild() would stay false and the waits in the tests would
        // never succeed.
        guilds.join(starRiver, me);
        // Bob creates all three groups, so each starts with one member, Bob. browseAndJoinGroups
        // relies on that when it expects 内部群 to still hold exactly 1 member.
        open = groups.createGroup(starRiver, bob, "开黑群", game, GuildGroupBackend.JOIN_OPEN);
        verified = groups.createGroup(starRiver, bob, "高手群", game, GuildGroupBackend.JOIN_VERIFY);
        closed = groups.createGroup(starRiver, bob, "内部群", game, GuildGroupBackend.JOIN_CLOSED);
    }

    @After
    public void closeScreens() {
        // Closes the collected activities so none leaks into the next test.
        Screens.close(opened);
    }

    /** Logs in, waits for the guild's groups in the sync and opens the guild tab: my guild's home. */
    private GuildHomeFragment openGuildTab(HomeActivity home) throws Exception {
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGroupService guildGroups = ManagerProxy.getManager(GuildGroupService.class);
        // The count 3 matches only the groups from setUp. A test that adds groups must wait on its
        // own total, as myGroupsAreTheOnesIAmIn does with 8.
        backend.await(() -> guild.isInGuild() && guildGroups.getAllGroupsAsList().size() == 3);
        // The guild tab's button carries the id tab_friend.
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        // Gives the tab switch time to finish its fragment transactions; the lookups below would
        // find nothing before that.
        Screens.idle(1000);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        // The guild home is a child fragment of GuildMainFragment, so it is looked up in that
        // fragment's child manager, not the activity's.
        return Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class);
    }

    /** The group chat that the app asked to open last. */
    private static String chatOpened() {
        Intent chat = Screens.nextStarted();
        // Compared by class name, because the started intent is only recorded, not launched.
        assertEquals("com.rennonix.ga.client.chatting.ChattingActivity", chat.getComponent().getClassName());
        // The "account" extra carries the group's account, which callers compare with
        // Group.account().
        return chat.getStringExtra("account");
    }

    /**
     * The group card of my guild's home opens the list of its groups under their game. The
     * closed group only says so; the open one asks, then takes me in and opens its chat; the
     * verified one asks for a message (an emptied one can't be sent) and keeps it for Bob.
     */
    @Test
    public void browseAndJoinGroups() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildHomeFragment mine = openGuildTab(home);
        GuildGroupOverviewFragment card = Screens.fragment(mine.getChildFragmentManager(), GuildGroupOverviewFragment.class);
        assertTrue(card.getView().findViewById(R.id.add_button).performClick());
        GuildGroupActivity screen = Screens.show(GuildGroupActivity.class, Screens.nextStarted(), opened);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.game_group_list);
        // The list loads asynchronously. One group row means the single game section has arrived,
        // and its three children are the setUp groups.
        backend.await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        Screens.idle(500);
        Screens.snapshot(screen, new File("target/shots/guild-groups.png"));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        assertNotNull(Screens.withText(list, "共3个群"));

        assertFalse(Screens.tapRow(list, "内部群"));
        assertEquals(screen.getString(R.string.toast_guild_group_join_forbidden), ShadowToast.getTextOfLatestToast());
        // A closed group only shows the toast; no screen is started.
        assertNull(Screens.nextStarted());

        assertFalse(Screens.tapRow(list, "开黑群"));
        Screens.idle(500);
        AlertDialogFgm ask = Screens.find(screen, AlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        Intent[] chat = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda can't
        // assign a local variable.
        backend.await(() -> (chat[0] = Screens.nextStarted()) != null);
        assertEquals("com.rennonix.ga.client.chatting.ChattingActivity", chat[0].getComponent().getClassName());
        assertEquals(open.account(), chat[0].getStringExtra("account"));
        // The backend recorded the join under my uid with the member role, not as an application.
        assertEquals(GuildGroupBackend.ROLE_MEMBER, (int) open.members.get(me.uid));

        assertFalse(Screens.tapRow(list, "高手群"));
        ActVerifyGuildGroup verify = Screens.show(ActVerifyGuildGroup.class, Screens.nextStarted(), opened);
        assertEquals(verified.account(), verify.groupAccount);
        TextView commit = Screens.withText(verify.getWindow().getDecorView(), verify.getString(R.string.commit));
        verify.inputView.setText("王者50星");
        // Typing and then clearing the text checks that the commit button turns off again for an
        // empty message, not just that it starts off.
        verify.inputView.setText("");
        assertFalse(commit.isEnabled());
        verify.inputView.setText("王者50星求带");
        Screens.snapshot(verify, new File("target/shots/verify-group.png"));
        assertTrue(commit.performClick());
        // The verify screen finishes itself once the backend has accepted the application, so
        // waiting for that orders the checks below after the request.
        backend.await(verify::isFinishing);
        assertEquals(verify.getString(R.string.hint_gg_verify_sent), ShadowToast.getTextOfLatestToast());
        // The message is kept as an application under my uid while membership stays unchanged. 内部群
        // still has only Bob.
        assertEquals("王者50星求带", verified.applications.get(me.uid));
        assertNull(verified.members.get(me.uid));
        assertEquals(1, closed.members.size());
    }

    /**
     * I opened 战队群 and joined 开黑群 and four more of Bob's groups, not 高手群 or 内部群. My
     * guild's home lists five of the six with their count; its header opens the whole list, whose
     * tap opens a group's chat.
     */
    @Test
    public void myGroupsAreTheOnesIAmIn() throws Exception {
        GuildGroupBackend.Group mine = groups.createGroup(starRiver, me, "战队群", game, GuildGroupBackend.JOIN_OPEN);
        groups.join(open, me);
        for (int i = 1; i <= 4; i++) {
            groups.join(groups.createGroup(starRiver, bob, "分区" + i + "群", game, GuildGroupBackend.JOIN_OPEN), me);
        }
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGroupService guildGroups = ManagerProxy.getManager(GuildGroupService.class);
        // Waits on 8 here because openGuildTab's wait expects exactly 3 groups.
        backend.await(() -> guild.isInGuild() && guildGroups.getAllGroupsAsList().size() == 8);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(1000);
        GuildHomeFragment guildHome = Screens.fragment(Screens.find(home, GuildMainFragment.class).getChildFragmentManager(), GuildHomeFragment.class);
        MyGuildGroupOverviewFragment card = Screens.fragment(guildHome.getChildFragmentManager(), MyGuildGroupOverviewFragment.class);
        View cardView = card.getView();
        ViewGroup rows = (ViewGroup) cardView.findViewById(R.id.guild_group_list);
        // The card title must show my 6 groups, and the loading view must be visible, before the
        // rows are checked.
        backend.await(() -> Screens.text(card, R.id.title).equals(card.getString(R.string.str_my_guild_group, 6))
                && cardView.findViewById(R.id.guild_group_loading).getVisibility() == View.VISIBLE);
        Screens.idle(500);
        // Scrolls the guild home so the my-groups card is inside the snapshot.
        guildHome.getView().scrollTo(0, guildHome.getView().findViewById(R.id.guild_home_my_group_card).getTop());
        Screens.snapshot(home, new File("target/shots/my-groups-card.png"));
        assertEquals(5, rows.getChildCount());
        assertNotNull(Screens.withText(rows, "战队群"));
        assertNull(Screens.withText(rows, "高手群"));
        assertEquals(View.VISIBLE, cardView.findViewById(R.id.guild_group_loading).getVisibility());

        assertTrue(cardView.findViewById(R.id.header_layout).performClick());
        MyGuildGroupActivity all = Screens.show(MyGuildGroupActivity.class, Screens.nextStarted(), opened);
        ListView list = (ListView) all.findViewById(R.id.my_guild_group_list);
        // The adapter count is 7 while the footer states 6 groups.
        backend.await(() -> list.getAdapter().getCount() == 7);
        Screens.idle(500);
        Screens.snapshot(all, new File("target/shots/my-groups.png"));
        for (String name : new String[]{"战队群", "开黑群", "分区1群", "分区4群"}) {
            assertNotNull(name, Screens.withText(list, name));
        }
        assertNull(Screens.withText(list, "内部群"));
        assertEquals(all.getString(R.string.guild_group_total_count, 6), all.footerText.getText().toString());
        assertTrue(Screens.tapRow(list, "战队群"));
        assertEquals(mine.account(), chatOpened());
    }

    /**
     * 开黑群's detail from its chat (opened from my groups card): its name, my role, the three
     * members from the backend. I reject its messages, then quit it, and home opens. A group the
     * guild doesn't hold (a wrong account) closes its detail at once.
     */
    @Test
    public void groupDetailShowsMembersAndQuits() throws Exception {
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        backend.server().getState().homeShortcuts.join(starRiver, carol);
        groups.join(open, me);
        // Bob, me and Carol make the three members the detail must show. Carol first joins the
        // guild and then the group.
        groups.join(open, carol);
        HomeActivity home = backend.logInToHome(opened);
        GuildHomeFragment guildHome = openGuildTab(home);
        MyGuildGroupOverviewFragment card = Screens.fragment(guildHome.getChildFragmentManager(), MyGuildGroupOverviewFragment.class);
        backend.await(() -> Screens.withText(card.getView(), "开黑群") != null);
        // The tap goes to the parent of the name text, the row view that holds the name.
        assertTrue(((View) Screens.withText(card.getView(), "开黑群").getParent()).performClick());
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        // The chat's personal button opens the detail screen of the group.
        chat.onPersonalButtonClick();
        Screens.idle(200);
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class, Screens.nextStarted(), opened);
        GuildGroupDetailFragment page = Screens.find(detail, GuildGroupDetailFragment.class);
        GridView members = (GridView) page.getView().findViewById(R.id.member_grid);
        backend.await(() -> members.getAdapter().getCount() == 3);
        Screens.idle(500);
        Screens.snapshot(detail, new File("target/shots/group-detail.png"));
        assertEquals("开黑群", Screens.text(page, R.id.name));
        assertEquals(page.getString(R.string.guild_group_member_count, 3), Screens.text(page, R.id.member_count));
        // The role text is the entry of the group_member_role array at my role index.
        assertEquals(page.getResources().getStringArray(R.array.group_member_role)[page.groupInfo.myRole], Screens.text(page, R.id.role_text));
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            names.add(((GuildGroupMemberInfo) members.getAdapter().getItem(i)).name);
        }
        // containsAll is used because the test doesn't fix the order of the members in the grid.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Bob", "Carol", BackendRule.NICKNAME)));

        assertTrue(page.getView().findViewById(R.id.msg_option_row).performClick());
        Screens.idle(100);
        TTListDialog options = Screens.find(detail, TTListDialog.class);
        // Item 2 is the option that the checks below tie to the reject setting: the row text, the
        // success toast and the value 1 stored under my uid.
        assertTrue(((ListView) options.getView().findViewById(R.id.ttdialog_list)).performItemClick(null, 2, 2));
        backend.await(() -> page.getString(R.string.guild_group_msg_option_reject).equals(Screens.text(page, R.id.msg_option)));
        assertEquals(page.getString(R.string.guild_group_set_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), open.msgOptions.get(me.uid));

        // On this member's detail page the join_group button quits the group once the dialog is
        // confirmed.
        assertTrue(page.getView().findViewById(R.id.join_group).performClick());
        Screens.idle(100);
        AlertDialogFgm ask = Screens.find(detail, AlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        Intent[] next = new Intent[1];
        backend.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(open.members.get(me.uid));
        // Only Bob and Carol are left.
        assertEquals(2, open.members.size());

        // No group with this account exists in the backend, so the detail screen finishes itself
        // within the idle time.
        GroupDetailActivity unknown = Screens.show(GroupDetailActivity.class, new Intent(detail, GroupDetailActivity.class)
                .putExtra("groupaccount", "4242@gamegroup"), opened);
        Screens.idle(200);
        assertTrue(unknown.isFinishing());
    }

    /** A group the guild doesn't hold, whose messages I had muted, closes its detail at once too. */
    @Test
    public void mutedUnknownGroupClosesItsDetail() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        // Called only for its wait on the guild sync; the returned fragment isn't needed.
        openGuildTab(home);
        // Marks the unknown account as no-disturb first, so the detail closes even though a
        // setting exists for that account.
        ManagerProxy.getManager(NoDisturbService.class).setNodistrub("4242@gamegroup", true);
        GroupDetailActivity unknown = Screens.show(GroupDetailActivity.class, new Intent(home, GroupDetailActivity.class)
                .putExtra("groupaccount", "4242@gamegroup"), opened);
        Screens.idle(200);
        assertTrue(unknown.isFinishing());
    }
}
