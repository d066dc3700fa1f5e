package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.guild.member.GuildMemberActivity;
import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;
import com.rennonix.ga.client.guild.member.GuildMemberListFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildPermission;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GuildMemberBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The guild's members and admins as its chairman sees and manages them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildMembersTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account bob;
    private BackendState.Account carol;
    private BackendState.Account dave;

    /** I chair 星河; Bob, Carol and Dave are its members. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        starRiver = guilds.createGuild(backend.server().getState().findAccount(BackendRule.PHONE),
                "星河", "一起开黑", guilds.addGame("王者荣耀"));
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        guilds.join(starRiver, bob);
        guilds.join(starRiver, carol);
        guilds.join(starRiver, dave);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The names the member rows show, top down. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.member_nick);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps the list's row at the position (headers counted), as a user does. */
    private static void tapRow(ListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            Screens.idle(100);
        }
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        Screens.idle(500);
    }

    private static ListView listOf(GuildMemberListFragment f) throws Exception {
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    /** Logs in and waits until the guild sync has told the client that I chair 星河. */
    private HomeActivity logInAsChairman() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN
                && !guild.getGuildChairmanWithAdminList().isEmpty());
        return home;
    }

    /**
     * The guild's member screen lists me (chairman) first, then the members the backend pages.
     * In the manage screen's admin list I add an admin: tapping myself in the pick list does
     * nothing; Bob gets the appointment screen, where one switch is turned off before saving: the
     * backend has Bob as admin with those permissions, and the admin list shows him. His row's
     * menu opens his permissions, where another switch is turned on and saved; then removes him
     * as admin.
     */
    @Test
    public void chairmanSeesTheMembersAndAppointsAnAdminWithHisPermissions() throws Exception {
        HomeActivity home = logInAsChairman();
        GuildMemberActivity.start(home);
        GuildMemberActivity members = Screens.show(GuildMemberActivity.class, Screens.nextStarted(), opened);
        GuildMemberListFragment memberFragment = Screens.find(members, GuildMemberListFragment.class);
        ListView memberList = listOf(memberFragment);
        backend.await(() -> GuildMemberListFragment.getAdapter(memberFragment).getCount() == 4);
        Screens.idle(500);
        assertEquals(Arrays.asList("Alice", "Bob", "Carol", "Dave"), names(memberList));
        Screens.snapshot(members, new File("target/shots/guild-members.png"));

        GuildManageActivity.start(home);
        GuildManageActivity manage = Screens.show(GuildManageActivity.class, Screens.nextStarted(), opened);
        Screens.idle(1000);
        assertTrue(manage.findViewById(R.id.guild_member_admin_area).performClick());
        Screens.idle(500);
        GuildMemberAdminListFragment admins = Screens.find(manage, GuildMemberAdminListFragment.class);
        assertTrue(admins.members.isEmpty());
        assertTrue(admins.getView().findViewById(R.id.bt_add_admin).performClick());
        Screens.idle(500);
        GuildMemberListFragment pickFragment = Screens.find(manage, GuildMemberListFragment.class);
        ListView pick = listOf(pickFragment);
        backend.await(() -> GuildMemberListFragment.getAdapter(pickFragment).getCount() == 4);
        Screens.idle(500);
        // the chairman can't be appointed: nothing opens
        tapRow(pick, pick.getHeaderViewsCount());
        assertNull(Screens.fragment(manage.getSupportFragmentManager(), GuildMemberAdminPermissionFragment.class));
        tapRow(pick, pick.getHeaderViewsCount() + 1);
        GuildMemberAdminPermissionFragment appoint = Screens.find(manage, GuildMemberAdminPermissionFragment.class);
        Screens.snapshot(manage, new File("target/shots/appoint.png"));
        ListView switches = (ListView) appoint.getView().findViewById(R.id.listview);
        // a basic permission of every admin: its switch stays on
        tapRow(switches, row(switches, GuildPermission.PERMISSION_MANAGE_GUILD_ALBUM));
        tapRow(switches, row(switches, GuildPermission.PERMISSION_MANAGE_GUILD_NOTICE));
        View decor = manage.getWindow().getDecorView();
        assertTrue(Screens.withText(decor, manage.getString(R.string.guild_change_permission)).performClick());
        backend.await(() -> GuildMemberBackend.role(starRiver, bob) == GuildMemberBackend.ROLE_ADMIN);
        int appointed = GuildPermission.defaultGuildAdminPermissions() | GuildPermission.PERMISSION_MANAGE_GUILD_NOTICE;
        assertEquals(appointed, (int) backend.server().getState().guildMembers.permissions.get(bob.uid));
        // the client has read the answer: Bob is in its admin list and the appointment screen closed
        backend.await(() -> !appoint.isAdded());
        Screens.idle(500);
        manage.onBackPressed();
        Screens.idle(500);
        admins = Screens.find(manage, GuildMemberAdminListFragment.class);
        ListView adminList = (ListView) admins.getView().findViewById(R.id.listview);
        assertEquals(1, admins.members.size());
        assertEquals("Bob", ((TextView) adminList.getChildAt(0).findViewById(R.id.chosen_item_name)).getText().toString());
        Screens.snapshot(manage, new File("target/shots/admins.png"));

        // Bob's row menu: edit his permissions, turning one more on
        tapRow(adminList, 0);
        ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
        menu.performItemClick(0);
        Screens.idle(500);
        GuildMemberAdminPermissionFragment edit = Screens.find(manage, GuildMemberAdminPermissionFragment.class);
        switches = (ListView) edit.getView().findViewById(R.id.listview);
        TextView save = Screens.withText(decor, manage.getString(R.string.guild_admin_delete));
        assertFalse(save.isEnabled());
        tapRow(switches, row(switches, GuildPermission.PERMISSION_REMOVE_GUILD_MEMBER));
        assertTrue(save.isEnabled());
        assertTrue(save.performClick());
        backend.await(() -> backend.server().getState().guildMembers.permissions.get(bob.uid)
                == (appointed | GuildPermission.PERMISSION_REMOVE_GUILD_MEMBER));
        assertEquals(GuildMemberBackend.ROLE_ADMIN, GuildMemberBackend.role(starRiver, bob));

        // the menu's other item removes him as admin, once confirmed
        backend.await(() -> !edit.isAdded());
        Screens.idle(500);
        GuildMemberAdminListFragment adminsAgain = Screens.find(manage, GuildMemberAdminListFragment.class);
        tapRow((ListView) adminsAgain.getView().findViewById(R.id.listview), 0);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        Screens.idle(500);
        assertTrue(Screens.find(manage, AlertDialogFgm.class).getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> adminsAgain.members.isEmpty());
        assertEquals(HomeShortcutBackend.ROLE_MEMBER, GuildMemberBackend.role(starRiver, bob));
    }

    /**
     * The manage screen's member list for removing: tapping myself asks nothing; Dave, confirmed,
     * is out on the backend and off the list. Its search finds Carol by part of her name; removed
     * there, she is out too and the list drops her when the search screen returns.
     */
    @Test
    public void chairmanKicksMembersFromTheListAndFromTheSearch() throws Exception {
        HomeActivity home = logInAsChairman();
        GuildManageActivity.start(home);
        GuildManageActivity manage = Screens.show(GuildManageActivity.class, Screens.nextStarted(), opened);
        Screens.idle(1000);
        assertTrue(manage.findViewById(R.id.guild_owner_transfer_area).performClick());
        Screens.idle(500);
        GuildMemberListFragment kickFragment = Screens.find(manage, GuildMemberListFragment.class);
        ListView kick = listOf(kickFragment);
        backend.await(() -> GuildMemberListFragment.getAdapter(kickFragment).getCount() == 4);
        Screens.idle(500);
        // the chairman can't remove himself: nothing asks
        tapRow(kick, kick.getHeaderViewsCount());
        assertNull(Screens.fragment(manage.getSupportFragmentManager(), AlertDialogFgm.class));
        tapRow(kick, kick.getHeaderViewsCount() + 3);
        AlertDialogFgm confirm = Screens.find(manage, AlertDialogFgm.class);
        Screens.snapshot(confirm, new File("target/shots/kick.png"));
        assertTrue(confirm.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> dave.guildId == 0);
        assertEquals(0, GuildMemberBackend.role(starRiver, dave));
        backend.await(() -> GuildMemberListFragment.getAdapter(kickFragment).getCount() == 3);
        Screens.idle(500);
        assertEquals(Arrays.asList("Alice", "Bob", "Carol"), names(kick));

        assertTrue(kickFragment.getView().findViewById(R.id.member_search_view).performClick());
        ShadowActivity.IntentForResult asked = shadowOf(manage).getNextStartedActivityForResult();
        MemberSearchActivity search = Screens.show(MemberSearchActivity.class, asked.intent, opened);
        search.searchView.getEditText().setText("Car");
        search.searchView.performSearch();
        backend.await(() -> search.adapter.getCount() == 1);
        Screens.idle(500);
        Screens.snapshot(search, new File("target/shots/guild-member-search.png"));
        tapRow((ListView) search.findViewById(R.id.member_list), 0);
        assertTrue(Screens.find(search, AlertDialogFgm.class).getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> shadowOf(search).getResultCode() == Activity.RESULT_OK);
        assertEquals(0, GuildMemberBackend.role(starRiver, carol));
        assertEquals(HomeShortcutBackend.ROLE_MEMBER, GuildMemberBackend.role(starRiver, bob));
        search.finish();
        shadowOf(manage).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Screens.idle(500);
        assertEquals(Arrays.asList("Alice", "Bob"), names(kick));
    }

    /** The switch row (list position, header counted) of the permission. */
    private static int row(ListView switches, int permission) {
        for (int i = 0; i < switches.getCount(); i++) {
            Object item = switches.getItemAtPosition(i);
            if (item instanceof GuildPermission.PermissionDesc && ((GuildPermission.PermissionDesc) item).permission == permission) {
                return i;
            }
        }
        throw new AssertionError("no switch for " + permission);
    }
}
