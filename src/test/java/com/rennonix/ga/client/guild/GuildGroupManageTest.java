/*
 * Robolectric tests that drive the guild-group management screens of the client against an
 * in-process backend, checking both the backend's records and what the app's group service holds
 * afterwards. Before each test, setUp creates a guild chaired by the logged-in account, with two
 * games and two other members. Each test seeds groups and members directly in the backend, calls
 * logIn so the app's guild role and group list are loaded, and then reaches screens by clicking
 * rows, picking dialog items and following the intents that each click starts. Every activity
 * shown through Screens is recorded in the opened list, and closeScreens closes them after each
 * test.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.content.Intent;
import android.view.MotionEvent;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.guild.group.GuildGroupManageListActivity;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.client.guild.broadcast.ActGuildBroadcast;
import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;
import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListActivity;
import com.rennonix.ga.client.guild.group.MyGroupCardFragment;
import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.client.guild.group.manager.ActSortGuildGroup;
import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;
import com.rennonix.ga.client.guild.group.manager.FgmSortGuildGroup;
import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;
import com.rennonix.ga.client.guild.group.manager.GroupAdminPermissionFragment;
import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildGroupMangeOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.guild.GuildGroupInfo;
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
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.BulletinBackend;
import standin.backend.GuildGroupBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UriRouter;

/** Running the groups of my guild: create, manage, owners and admins, members, sort and delete, bulletins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildGroupManageTest {

    /**
     * Supplies the backend server whose state the tests seed and inspect, and the login and await
     * helpers used throughout.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Controllers of every activity the tests show, handed to Screens.show so that closeScreens
     * can close them all after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * Backend store of guild groups: tests create groups in it and then read members, roles, mutes
     * and owners straight from its records.
     */
    private GuildGroupBackend groups;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;
    /**
     * Game ids returned by addGame in setUp; groups and created forms are checked against them.
     */
    private int honor;
    private int peace;

    /** I chair 星河, which plays 王者荣耀 and 和平精英; Bob and Carol are its members. */
    @Before
    public void setUp() {
        // Starts each test logged out, so that logIn performs a full login and the guild and group
        // data load from the backend seeded below.
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // Guild and game data are created directly in backend state before login, so the app sees
        // them on its first fetch.
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        groups = backend.server().getState().guildGroups;
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        // Extra accounts are registered with their own credentials; later join calls make them
        // guild members without any client action.
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        honor = guilds.addGame("王者荣耀");
        peace = guilds.addGame("和平精英");
        // The guild is created with the logged-in account as its chairman and both games attached;
        // every test depends on this chairman role to see the management screens.
        starRiver = guilds.createGuild(me, "星河", "一起开黑", honor, peace);
        guilds.join(starRiver, bob);
        guilds.join(starRiver, carol);
    }

    @After
    public void closeScreens() {
        // Closing the recorded controllers here keeps activities from one test from lingering into
        // the next.
        Screens.close(opened);
    }

    /** Logs in and waits until the app knows my guild, its role and its groups; home shows. */
    private HomeActivity logIn(int groupCount) throws Exception {
        // After login, the app still fills its guild managers asynchronously, so this method does
        // not return until they have settled.
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGroupService guildGroups = ManagerProxy.getManager(GuildGroupService.class);
        // Waiting for both the chairman role and the exact group count stops tests from reading
        // the screens while the service still holds stale or partial data; a test that seeded one
        // group passes 1 here.
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN
                && guildGroups.getAllGroupsAsList().size() == groupCount);
        return home;
    }

    /** The guild management screen's group section (route guildManager), opened. */
    private View openGroupSection() {
        // A bare activity serves as the context for the router, so the guild management screen is
        // opened by its URI and its start intent is then taken from the started queue.
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.openUri(linking, Uri.parse("tt://guildManager")));
        GuildManageActivity manage = Screens.show(GuildManageActivity.class, Screens.nextStarted(), opened);
        // Gives the management screen time to attach its fragments before the group section is
        // looked up.
        Screens.idle(500);
        View section = Screens.find(manage, GuildGroupMangeOverFragment.class).getView();
        // The section header is clicked before its view is returned; callers then click the
        // section's rows.
        assertTrue(section.findViewById(R.id.guild_rights_manage_group_header_layout).performClick());
        return section;
    }

    /** Picks the item of the list dialog that the activity shows. */
    private static void pick(Activity screen, String item) {
        // Idle before and after so the list dialog is attached when searched for and its selection
        // has been handled when the caller goes on.
        Screens.idle(100);
        // TTListDialog is looked up in the activity's support fragment manager, so the screen is
        // cast to FragmentActivity.
        TTListDialog dialog = Screens.find((android.support.v4.app.FragmentActivity) screen, TTListDialog.class);
        Screens.tapRow((ListView) dialog.getView().findViewById(R.id.ttdialog_list), item);
        Screens.idle(100);
    }

    /** The group of my guild that the app holds under the name, or null. */
    private static GuildGroupInfo groupNamed(String name) {
        // Reads the app's cached group list, not the backend, so a null result means the app
        // itself has dropped or not yet received the group.
        for (GuildGroupInfo g : ManagerProxy.getManager(GuildGroupService.class).getAllGroupsAsList()) {
            if (name.equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    /**
     * The group section's create row opens the form. With 王者荣耀 picked and the name typed and
     * emptied, confirm stays off; 开黑一群 is created open to anyone. A second form makes 冲分群 of
     * 和平精英 that needs verification. The backend holds both, owned by me, and the app has them.
     */
    @Test
    public void chairmanCreatesGroups() throws Exception {
        logIn(0);
        View section = openGroupSection();
        // Each row is name, game and join rule; a null join rule leaves the form's default, which
        // the asserts below expect to be open joining.
        String[][] made = {{"开黑一群", "王者荣耀", null}, {"冲分群", "和平精英", "需要验证才能加入"}};
        for (String[] group : made) {
            // Each pass opens a fresh create form from the section's create row.
            assertTrue(section.findViewById(R.id.guild_rights_manage_group_edit_layout).performClick());
            GuildGroupCreateActivity create = Screens.show(GuildGroupCreateActivity.class, Screens.nextStarted(), opened);
            Screens.idle(300);
            FgmCreateGuildGroup form = Screens.find(create, FgmCreateGuildGroup.class);
            // The confirm button is found by its label in the whole window, not inside the form
            // fragment.
            TextView confirm = Screens.withText(create.getWindow().getDecorView(), create.getString(R.string.font_confirm));
            EditText name = (EditText) form.getView().findViewById(R.id.group_name_editText);
            assertTrue(form.getView().findViewById(R.id.ll_group_game_select).performClick());
            // The game is picked from the list dialog the form shows, and its label must show in
            // the form.
            pick(create, group[1]);
            assertEquals(group[1], Screens.text(form, R.id.tv_game_name));
            if (group[2] != null) {
                assertTrue(form.getView().findViewById(R.id.ll_guild_group_verify).performClick());
                pick(create, group[2]);
                assertEquals(group[2], Screens.text(form, R.id.verify_editText));
            } else {
                // For the open group the name is typed and then cleared, checking that an empty
                // name turns confirm off even though a game is already picked.
                name.setText(group[0]);
                name.setText("");
                assertFalse(confirm.isEnabled());
            }
            // Typing the final name must turn confirm on in both passes.
            name.setText(group[0]);
            assertTrue(confirm.isEnabled());
            // Both passes write to the same file, so the image left holds the second form.
            Screens.snapshot(create, new File("target/shots/create-group.png"));
            assertTrue(confirm.performClick());
            // The form finishes itself once creation succeeds, so waiting for isFinishing stands
            // for the server's acknowledgement.
            backend.await(create::isFinishing);
        }
        // Waits until the app's service holds both new groups, then checks their game and join
        // rule against the values chosen.
        backend.await(() -> groupNamed("冲分群") != null && groupNamed("开黑一群") != null);
        GuildGroupInfo open = groupNamed("开黑一群");
        GuildGroupInfo verified = groupNamed("冲分群");
        assertEquals(honor, open.gameId);
        assertEquals(GuildGroupBackend.JOIN_OPEN, open.needVerify);
        assertEquals(peace, verified.gameId);
        assertEquals(GuildGroupBackend.JOIN_VERIFY, verified.needVerify);
        assertEquals(me.uid, verified.keeperUid);
        // The backend record is looked up by the group account the app holds, tying the client's
        // view to the server's.
        GuildGroupBackend.Group kept = groups.groupOf(verified.groupAccount);
        assertNotNull(kept);
        assertEquals("冲分群", kept.name);
        // Backend members map a uid to a role code; the creating chairman must hold the owner
        // role.
        assertEquals(GuildGroupBackend.ROLE_OWNER, (int) kept.members.get(me.uid));
    }

    /** The group section's management list, and the manager of the group with the name from it. */
    private GroupAdminConfigActivity manageGroup(View section, String name) throws Exception {
        assertTrue(section.findViewById(R.id.guild_rights_manage_group_owner_layout).performClick());
        GuildGroupManageListActivity list = Screens.show(GuildGroupManageListActivity.class, Screens.nextStarted(), opened);
        ExpandableListView groupList = (ExpandableListView) list.findViewById(R.id.game_group_list);
        // The management list loads asynchronously, so the test waits until the group's name shows
        // before tapping its row.
        backend.await(() -> Screens.withText(groupList, name) != null);
        Screens.idle(300);
        assertFalse(Screens.tapRow(groupList, name));
        // The tap starts the group's manager activity, which is taken from the started queue and
        // shown.
        GroupAdminConfigActivity manager = Screens.show(GroupAdminConfigActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return manager;
    }

    /**
     * From the group section's list, Bob's 开黑群 (Carol in it) opens its manager. A blank name
     * is refused and the group keeps its name; 开黑总群 takes. Joining is made to need
     * verification. A blank picture path is ignored; a picked picture, cropped, becomes the
     * group's icon on the backend. Bob and Carol are picked and muted, Carol is let speak again, then the whole
     * group is muted. Dismissed, it is gone from the backend and the app, and home opens.
     */
    @Test
    public void chairmanManagesAGroup() throws Exception {
        // The group is owned by another member, so the chairman manages a group that is not his
        // own.
        GuildGroupBackend.Group team = groups.createGroup(starRiver, bob, "开黑群", honor, GuildGroupBackend.JOIN_OPEN);
        groups.join(team, carol);
        logIn(1);
        GroupAdminConfigActivity manager = manageGroup(openGroupSection(), "开黑群");
        GuildGroupManageFragment page = Screens.find(manager, GuildGroupManageFragment.class);
        View view = page.getView();
        assertEquals("开黑群", Screens.text(page, R.id.tv_group_name));
        Screens.snapshot(manager, new File("target/shots/manage-group.png"));

        // The blank name goes first: the dialog closes but the name must stay, and only the second
        // entry is saved, as the asserts after the loop show.
        for (String name : new String[]{"  ", "开黑总群"}) {
            assertTrue(view.findViewById(R.id.guild_group_name_panel).performClick());
            Screens.idle(200);
            TTSingleEditTextDialog editor = Screens.find(manager, TTSingleEditTextDialog.class);
            ((EditText) editor.getView().findViewById(R.id.ttdialog_edittext)).setText(name);
            assertTrue(editor.getView().findViewById(R.id.ttdialog_right).performClick());
            // Waiting until the editor is no longer added shows that the click has been handled
            // before the next pass or assert.
            backend.await(() -> !editor.isAdded());
        }
        assertEquals("开黑总群", team.name);
        assertEquals("开黑总群", Screens.text(page, R.id.tv_group_name));

        assertTrue(view.findViewById(R.id.v_group_verify).performClick());
        pick(manager, "需要验证才能加入");
        // The backend flag is checked first, then the page label, since the label changes only
        // after the server answers.
        backend.await(() -> team.needVerify == GuildGroupBackend.JOIN_VERIFY);
        backend.await(() -> "需要验证才能加入".equals(Screens.text(page, R.id.tv_group_verify)));

        ShadowActivity host = Shadows.shadowOf(manager);
        // Drains any intents started for a result earlier, so the next read below returns the
        // picture picker started by the icon click.
        while (host.getNextStartedActivityForResult() != null) {
            continue;
        }
        // The first pass returns a blank path from the picker and the second a file path; if the
        // blank result had started anything, the read on the second pass would not find the picker
        // and its assert would fail.
        for (boolean picked : new boolean[]{false, true}) {
            assertTrue(view.findViewById(R.id.v_group_icon).performClick());
            Intent pick = host.getNextStartedActivityForResult().intent;
            assertEquals(PictureActivity.class.getName(), pick.getComponent().getClassName());
            host.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureActivity.class.getSimpleName(),
                    picked ? new File(manager.getCacheDir(), "photo.png").getPath() : " "));
        }
        // The only intent now queued is the crop screen, which the file path started.
        Intent crop = host.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is not run; the test writes a 64 by 64 solid-colour PNG to the output
        // Uri it was given and then returns RESULT_OK, as the crop screen would.
        Uri cropped = crop.getParcelableExtra("output");
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(cropped.getPath())) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Success means the backend now stores an avatar for the group's account.
        backend.await(() -> backend.server().pictures().avatarOf(team.account()) != null);
        // Clears intents started during the upload so later reads of the started queue see only
        // new ones.
        while (Screens.nextStarted() != null) {
            continue;
        }

        assertTrue(view.findViewById(R.id.guild_group_memeber_mute).performClick());
        Screens.idle(300);
        FgmMuteGuildGroupManager mutes = Screens.find(manager, FgmMuteGuildGroupManager.class);
        assertTrue(mutes.getView().findViewById(R.id.mute_memeber_button).performClick());
        Screens.idle(300);
        GuildGroupMemberListFragment picker = Screens.find(manager, GuildGroupMemberListFragment.class);
        // The member picker loads asynchronously; both members are tapped once the last row is
        // present.
        backend.await(() -> Screens.withText(picker.listView, "Carol") != null);
        Screens.tapRow(picker.listView, "Bob");
        Screens.tapRow(picker.listView, "Carol");
        // The confirm label carries the count of picked members, so finding the label with (2)
        // shows that both taps were selected.
        assertTrue(Screens.withText(manager.getWindow().getDecorView(), "确定(2)").performClick());
        Screens.idle(200);
        AlertDialogFgm ask = Screens.find(manager, AlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        // Waits for both mutes on the backend and for the mute screen to be resumed again after
        // the picker closes.
        backend.await(() -> team.muted.size() == 2 && mutes.isResumed());
        Screens.idle(300);
        ListView muted = (ListView) mutes.getView().findViewById(R.id.listview);
        backend.await(() -> Screens.withText(muted, "Carol") != null && Screens.withText(muted, "Bob") != null);
        Screens.snapshot(manager, new File("target/shots/muted-members.png"));
        // The cancel button sits in the row that holds the name's text view, so the row is reached
        // through the view's parent.
        View carolRow = (View) Screens.withText(muted, "Carol").getParent();
        assertTrue(carolRow.findViewById(R.id.guild_manger_cancel).performClick());
        backend.await(() -> Screens.withText(muted, "Carol") == null);
        // After the cancel, only the first member's uid is left in the backend's muted set.
        assertEquals(Collections.singleton(bob.uid), team.muted);

        // The mute-all checkbox gets a raw ACTION_UP touch at (0, 0) rather than a click; the
        // confirm dialog it leads to is found and accepted next.
        mutes.muteAllCheckBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.idle(200);
        AlertDialogFgm all = Screens.find(manager, AlertDialogFgm.class);
        assertTrue(all.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> team.allMuted);
        assertTrue(mutes.muteAllCheckBox.isChecked());

        // Back returns from the mute screen to the group's manage page, whose delete button is
        // used next.
        manager.onBackPressed();
        Screens.idle(300);
        assertTrue(view.findViewById(R.id.btn_group_manage_delete).performClick());
        Screens.idle(200);
        // The delete confirmation is a child fragment of the manage page, so it is looked up there
        // and not in the activity.
        AlertDialogFragment confirm = Screens.fragment(page.getChildFragmentManager(), AlertDialogFragment.class);
        assertTrue(confirm.getView().findViewById(R.id.dialog_confirm).performClick());
        // A one-element array lets the lambda store the intent it found, since a local captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        backend.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        // Dismissal removes the backend record at once; the app's cache drops the group later,
        // hence the wait after it.
        assertNull(groups.groupOf(team.account()));
        backend.await(() -> groupNamed("开黑总群") == null);
    }

    /**
     * In Bob's 开黑群 (Carol and Dave in it), the admins row opens the group's admins (none),
     * whose add button lists the members to pick: Bob, its owner, can't be picked; Carol and Dave
     * are, and their permission screen saves them as admins. The owner row then hands the group to
     * Carol from the owner list and her permission screen; Bob stays a member. The owner row's
     * second item then shows Carol as owner and takes the group from her: it has none.
     */
    @Test
    public void chairmanSetsAdminsAndTransfersOwner() throws Exception {
        BackendState.Account dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        backend.server().getState().homeShortcuts.join(starRiver, dave);
        GuildGroupBackend.Group team = groups.createGroup(starRiver, bob, "开黑群", honor, GuildGroupBackend.JOIN_OPEN);
        groups.join(team, carol);
        groups.join(team, dave);
        logIn(1);
        GroupAdminConfigActivity manager = manageGroup(openGroupSection(), "开黑群");
        GuildGroupManageFragment page = Screens.find(manager, GuildGroupManageFragment.class);
        // Waits until the manage page shows the owner's name before opening the admins screen.
        backend.await(() -> "Bob".equals(Screens.text(page, R.id.tv_group_owner)));

        assertTrue(page.getView().findViewById(R.id.guild_group_sum_manager_panel).performClick());
        Screens.idle(300);
        FgmAdminConfigGuildGroup admins = Screens.find(manager, FgmAdminConfigGuildGroup.class);
        assertTrue(admins.getView().findViewById(R.id.btn_empty_add_manage).performClick());
        Screens.idle(300);
        GuildGroupMemberListFragment picker = Screens.find(manager, GuildGroupMemberListFragment.class);
        backend.await(() -> Screens.withText(picker.listView, "Dave") != null);
        // All three members are tapped, but the label asserted next counts two, so the owner's tap
        // did not select him.
        for (String name : new String[]{"Bob", "Carol", "Dave"}) {
            Screens.tapRow(picker.listView, name);
        }
        Screens.snapshot(manager, new File("target/shots/pick-admins.png"));
        assertTrue(Screens.withText(manager.getWindow().getDecorView(), "确定(2)").performClick());
        Intent permission = Screens.nextStarted();
        // The started permission screen must carry this permissiontype extra; it is then shown
        // from that same intent.
        assertEquals(3, permission.getIntExtra("permissiontype", 0));
        ActPermissionGroup grant = Screens.show(ActPermissionGroup.class, permission, opened);
        Screens.idle(300);
        GroupAdminPermissionFragment grantPage = Screens.find(grant, GroupAdminPermissionFragment.class);
        // The permission page holds one entry for each picked member, two here.
        assertEquals(2, grantPage.memberContainer.getChildCount());
        Screens.snapshot(grant, new File("target/shots/admin-permission.png"));
        assertTrue(Screens.withText(grant.getWindow().getDecorView(), grant.getString(R.string.guild_save_permission)).performClick());
        backend.await(grant::isFinishing);
        assertEquals(GuildGroupBackend.ROLE_ADMIN, (int) team.members.get(carol.uid));
        assertEquals(GuildGroupBackend.ROLE_ADMIN, (int) team.members.get(dave.uid));
        // Naming admins leaves the owner's role unchanged.
        assertEquals(GuildGroupBackend.ROLE_OWNER, (int) team.members.get(bob.uid));

        // Two backs leave the member picker and the admins screen to return to the group's manage
        // page.
        manager.onBackPressed();
        manager.onBackPressed();
        Screens.idle(300);
        assertTrue(page.getView().findViewById(R.id.guild_group_leader_panel).performClick());
        Screens.idle(200);
        TTListDialog menu = Screens.find(manager, TTListDialog.class);
        // The owner row's menu is a list dialog; position 0 is the entry that opens the owner
        // list.
        assertTrue(((ListView) menu.getView().findViewById(R.id.ttdialog_list)).performItemClick(null, 0, 0));
        GroupAdminConfigActivity owners = Screens.show(GroupAdminConfigActivity.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        GuildGroupMemberListFragment ownerList = Screens.find(owners, GuildGroupMemberListFragment.class);
        backend.await(() -> Screens.withText(ownerList.listView, "Carol") != null);
        // Tapping a member in the owner list opens the owner permission page for that member.
        Screens.tapRow(ownerList.listView, "Carol");
        Screens.idle(300);
        GuildGroupOwnerPermissionFragment handOver = Screens.find(owners, GuildGroupOwnerPermissionFragment.class);
        Screens.snapshot(owners, new File("target/shots/owner-permission.png"));
        assertTrue(Screens.withText(owners.getWindow().getDecorView(), owners.getString(R.string.group_save_permission)).performClick());
        backend.await(owners::isFinishing);
        // After saving, the backend's keeper uid and role map both move to the new owner, and the
        // old owner keeps a plain member role.
        assertEquals(carol.uid, team.keeperUid);
        assertEquals(GuildGroupBackend.ROLE_OWNER, (int) team.members.get(carol.uid));
        assertEquals(GuildGroupBackend.ROLE_MEMBER, (int) team.members.get(bob.uid));
        // Checks that the owner permission page was shown during the handover.
        assertNotNull(handOver);

        // The manager is reopened from the group section, so the page reads the new owner from
        // fresh data.
        GroupAdminConfigActivity again = manageGroup(openGroupSection(), "开黑群");
        GuildGroupManageFragment page2 = Screens.find(again, GuildGroupManageFragment.class);
        backend.await(() -> "Carol".equals(Screens.text(page2, R.id.tv_group_owner)));
        assertTrue(page2.getView().findViewById(R.id.guild_group_leader_panel).performClick());
        Screens.idle(200);
        TTListDialog ownerMenu = Screens.find(again, TTListDialog.class);
        // Position 1 of the owner row's menu is the entry that shows the current owner and lets
        // the chairman take the group from her.
        assertTrue(((ListView) ownerMenu.getView().findViewById(R.id.ttdialog_list)).performItemClick(null, 1, 1));
        Screens.idle(300);
        GuildGroupOwnerPermissionFragment keeper = Screens.find(again, GuildGroupOwnerPermissionFragment.class);
        assertTrue(keeper.getView().findViewById(R.id.guild_message).performClick());
        Screens.idle(200);
        AlertDialogFgm takeAway = Screens.find(again, AlertDialogFgm.class);
        assertTrue(takeAway.getView().findViewById(R.id.dialog_btn_ok).performClick());
        // A keeper uid of 0 means the group has no owner; the former owner keeps membership as a
        // plain member.
        backend.await(() -> team.keeperUid == 0);
        assertEquals(GuildGroupBackend.ROLE_MEMBER, (int) team.members.get(carol.uid));
    }

    /**
     * Bob's 开黑群 holds Carol; Dave and Eve are only in the guild. The manager's add row lists
     * the guild's members, of whom Dave and Eve are added. The remove row's list takes Bob and Eve,
     * which the backend refuses, Bob being the owner; Eve alone is removed. Its search finds
     * nothing for a blank key and Carol for "Car", whom a tap and a confirm remove. From the group's detail, its member list
     * opens Dave's card (name, role, join date), whose remove button takes him out too.
     */
    @Test
    public void chairmanAddsAndRemovesMembers() throws Exception {
        BackendState.Account dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        BackendState.Account eve = backend.server().addAccount("tt10005", "13800000005", "pw5", "Eve");
        backend.server().getState().homeShortcuts.join(starRiver, dave);
        backend.server().getState().homeShortcuts.join(starRiver, eve);
        // Only one member besides the owner joins the group; the other two accounts are in the
        // guild but not in the group, so they show in the add list.
        GuildGroupBackend.Group team = groups.createGroup(starRiver, bob, "开黑群", honor, GuildGroupBackend.JOIN_OPEN);
        groups.join(team, carol);
        logIn(1);
        GroupAdminConfigActivity manager = manageGroup(openGroupSection(), "开黑群");
        GuildGroupManageFragment page = Screens.find(manager, GuildGroupManageFragment.class);

        assertTrue(page.getView().findViewById(R.id.guild_group_memeber_add_panerl).performClick());
        GuildGroupMemberListActivity add = Screens.show(GuildGroupMemberListActivity.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        AddGuildMemberFragment guildMembers = Screens.find(add, AddGuildMemberFragment.class);
        // The list of guild members loads asynchronously; waiting for the last account's row means
        // both rows to tap are there.
        backend.await(() -> Screens.withText(guildMembers.memberListView, "Eve") != null);
        Screens.tapRow(guildMembers.memberListView, "Dave");
        Screens.tapRow(guildMembers.memberListView, "Eve");
        Screens.snapshot(add, new File("target/shots/add-members.png"));
        assertTrue(Screens.withText(add.getWindow().getDecorView(), "确定(2)").performClick());
        backend.await(() -> team.members.containsKey(eve.uid));
        // Owner plus three members makes four after the add.
        assertEquals(4, team.members.size());
        assertTrue(team.members.containsKey(dave.uid));

        assertTrue(page.getView().findViewById(R.id.rl_remove_group_member).performClick());
        GuildGroupMemberListActivity remove = Screens.show(GuildGroupMemberListActivity.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        GuildGroupMemberListFragment removable = Screens.find(remove, GuildGroupMemberListFragment.class);
        backend.await(() -> Screens.withText(removable.listView, "Eve") != null);
        // The owner is picked along with another member so that the first removal fails as a
        // whole.
        Screens.tapRow(removable.listView, "Bob");
        Screens.tapRow(removable.listView, "Eve");
        Screens.snapshot(remove, new File("target/shots/remove-members.png"));
        // The first pass confirms with both picked; the second runs after the owner is unpicked,
        // when the label reads one.
        for (String count : new String[]{"确定(2)", "确定(1)"}) {
            assertTrue(Screens.withText(remove.getWindow().getDecorView(), count).performClick());
            Screens.idle(200);
            AlertDialogFgm ask = Screens.find(remove, AlertDialogFgm.class);
            assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
            Screens.idle(500);
            if (count.equals("确定(2)")) {
                // The refusal shows as a toast; the member count staying at four shows that
                // nothing was removed, not even the member the owner was picked with.
                backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(4, team.members.size());
                // Tapping the owner again unpicks him, leaving one selection for the second pass.
                Screens.tapRow(removable.listView, "Bob");
            }
        }
        // the client's answer too: its toast must not come after the search's
        backend.await(() -> !team.members.containsKey(eve.uid) && "已移出成员".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking this view of the member list starts the member search screen taken from the
        // queue below.
        assertTrue(removable.getView().findViewById(R.id.loading_view).performClick());
        MemberSearchActivity search = Screens.show(MemberSearchActivity.class, Screens.nextStarted(), opened);
        // A blank key comes first, then a partial name; each search is typed into the edit text
        // and run.
        for (String key : new String[]{" ", "Car"}) {
            search.searchView.getEditText().setText(key);
            search.searchView.performSearch();
            Screens.idle(300);
        }
        // The latest toast is still the blank-key prompt, so the search for the partial name
        // raised no toast of its own.
        assertEquals("请填写搜索关键字", ShadowToast.getTextOfLatestToast());
        ListView found = (ListView) search.findViewById(R.id.member_list);
        backend.await(() -> found.getAdapter().getCount() == 1);
        Screens.snapshot(search, new File("target/shots/guild-group-member-search.png"));
        // The row view passed to the click is built fresh from the adapter; position 0 is the only
        // match.
        assertTrue(found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0));
        Screens.idle(200);
        AlertDialogFgm drop = Screens.find(search, AlertDialogFgm.class);
        assertTrue(drop.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> !team.members.containsKey(carol.uid));

        // The detail screen is opened directly with the group account extra, rather than through
        // chat.
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class, new Intent(manager, GroupDetailActivity.class)
                .putExtra("groupaccount", team.account()), opened);
        Screens.idle(300);
        GuildGroupDetailFragment about = Screens.find(detail, GuildGroupDetailFragment.class);
        assertTrue(about.getView().findViewById(R.id.member_row).performClick());
        Screens.idle(300);
        GuildGroupMemberListFragment all = Screens.find(detail, GuildGroupMemberListFragment.class);
        backend.await(() -> Screens.withText(all.listView, "Dave") != null);
        Screens.tapRow(all.listView, "Dave");
        Screens.idle(300);
        MyGroupCardFragment card = Screens.find(detail, MyGroupCardFragment.class);
        backend.await(() -> "Dave".equals(Screens.text(card, R.id.nick_name_text)));
        // The expected role label is the entry of the group_roles array at the index of the member
        // role constant.
        assertEquals(detail.getResources().getStringArray(R.array.group_roles)[GuildGroupMemberInfo.GROUP_ROLE_MEMBER],
                Screens.text(card, R.id.member_role));
        Screens.snapshot(detail, new File("target/shots/member-card.png"));
        assertTrue(card.getView().findViewById(R.id.member_remove_btn).performClick());
        Screens.idle(200);
        AlertDialogFgm kick = Screens.find(detail, AlertDialogFgm.class);
        assertTrue(kick.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> !team.members.containsKey(dave.uid));
        // After three removals the owner is the only member left on the backend.
        assertEquals(Collections.singleton(bob.uid), team.members.keySet());
    }

    /**
     * 开黑群 and 娱乐群 play 王者荣耀, 冲分群 和平精英. The sort screen lists the two games; left
     * unchanged, back closes it and sends nothing. Dragging 王者荣耀 below 和平精英 and going back
     * saves the order: the backend's groups start with 冲分群. The delete screen lists the three;
     * deleting 娱乐群 is cancelled once, then confirmed, and two are left. The management list
     * shows the two under their games and its menu opens the create form.
     */
    @Test
    public void chairmanSortsDeletesAndListsGroups() throws Exception {
        // Two groups of the first game and one of the second give the sort screen two categories
        // and the delete screen three rows.
        groups.createGroup(starRiver, bob, "开黑群", honor, GuildGroupBackend.JOIN_OPEN);
        GuildGroupBackend.Group fun = groups.createGroup(starRiver, carol, "娱乐群", honor, GuildGroupBackend.JOIN_OPEN);
        groups.createGroup(starRiver, me, "冲分群", peace, GuildGroupBackend.JOIN_VERIFY);
        logIn(3);
        View section = openGroupSection();

        // The first pass opens and closes the sort screen without changes; the second drags before
        // going back.
        for (boolean drag : new boolean[]{false, true}) {
            assertTrue(section.findViewById(R.id.guild_rights_manage_group_set_layout).performClick());
            ActSortGuildGroup sort = Screens.show(ActSortGuildGroup.class, Screens.nextStarted(), opened);
            Screens.idle(300);
            FgmSortGuildGroup order = Screens.find(sort, FgmSortGuildGroup.class);
            // The sort adapter holds games, not groups, so its count is two.
            assertEquals(2, order.categoryAdapter.getCount());
            if (drag) {
                DragSortListView list = (DragSortListView) order.getView().findViewById(R.id.content_list);
                // DragSortListView's drop listener is read by reflection and called with drop(0,
                // 1), which moves the first game below the second without simulating a touch drag.
                DragSortListView.DropListener dropped = ReflectionHelpers.getField(list, "mDropListener");
                dropped.drop(0, 1);
                Screens.snapshot(sort, new File("target/shots/sort-groups.png"));
            }
            sort.onBackPressed();
            backend.await(sort::isFinishing);
            // Without a drag the first created group stays first; after the drag the second game's
            // group leads the backend order.
            assertEquals(drag ? "冲分群" : "开黑群", groups.groupsOf(starRiver).get(0).name);
        }
        // The first game's groups follow, keeping their own order, so the first created group is
        // second.
        assertEquals("开黑群", groups.groupsOf(starRiver).get(1).name);

        assertTrue(section.findViewById(R.id.guild_rights_manage_group_join_layout).performClick());
        GuildGameGroupDeleteActivity delete = Screens.show(GuildGameGroupDeleteActivity.class, Screens.nextStarted(), opened);
        ListView deletable = (ListView) delete.findViewById(R.id.listview);
        backend.await(() -> deletable.getAdapter().getCount() == 3);
        Screens.idle(300);
        Screens.snapshot(delete, new File("target/shots/delete-groups.png"));
        // The delete button is pressed twice, first cancelling and then confirming the dialog; the
        // row is found afresh each pass since the list may redraw.
        for (int button : new int[]{R.id.dialog_cancel, R.id.dialog_confirm}) {
            View row = (View) Screens.withText(deletable, "娱乐群").getParent();
            assertTrue(row.findViewById(R.id.guild_group_delete_btn).performClick());
            Screens.idle(200);
            AlertDialogFragment ask = Screens.find(delete, AlertDialogFragment.class);
            assertTrue(ask.getView().findViewById(button).performClick());
            Screens.idle(300);
        }
        // Only the confirm pass removes a row: three become two, and the backend no longer has the
        // group.
        backend.await(() -> deletable.getAdapter().getCount() == 2);
        assertNull(groups.groupOf(fun.account()));
        assertEquals(2, groups.groupsOf(starRiver).size());

        assertTrue(section.findViewById(R.id.guild_rights_manage_group_owner_layout).performClick());
        GuildGroupManageListActivity list = Screens.show(GuildGroupManageListActivity.class, Screens.nextStarted(), opened);
        ExpandableListView groupList = (ExpandableListView) list.findViewById(R.id.game_group_list);
        backend.await(() -> Screens.withText(groupList, "冲分群") != null && Screens.withText(groupList, "开黑群") != null);
        assertNull(Screens.withText(groupList, "娱乐群"));
        Screens.snapshot(list, new File("target/shots/manage-list.png"));
        // The title bar's view opens a popup menu, whose item at position 0 starts the create
        // form.
        assertTrue(list.getSimpleTextTitleBar().initLayout().performClick());
        Screens.idle(200);
        // The shadow application keeps the last ListPopupWindow shown, which is how the menu is
        // reached.
        ListPopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        menu.performItemClick(0);
        assertEquals(GuildGroupCreateActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * The group card of my guild's home offers me, its chairman, a menu of creating, sorting and
     * deleting groups; each entry opens its screen.
     */
    @Test
    public void homeGroupCardMenuOpensItsScreens() throws Exception {
        HomeActivity home = logIn(0);
        // This tab click brings up the guild tab, whose fragments are searched next.
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(1000);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        // The group card sits two levels deep: inside the guild home fragment, which is itself a
        // child of the main guild fragment.
        GuildGroupOverviewFragment card = Screens.fragment(Screens.fragment(tab.getChildFragmentManager(),
                GuildHomeFragment.class).getChildFragmentManager(), GuildGroupOverviewFragment.class);
        Class<?>[] opens = {GuildGroupCreateActivity.class, ActSortGuildGroup.class, GuildGameGroupDeleteActivity.class};
        String[] entries = {"创建群", "群排序", "删除群"};
        // Entries and opens are parallel arrays: the entry at index i must start the activity at
        // index i; the menu is reopened on each pass.
        for (int i = 0; i < entries.length; i++) {
            assertTrue(card.getView().findViewById(R.id.manager_button).performClick());
            Screens.idle(200);
            TTListDialog menu = Screens.fragment(card.getChildFragmentManager(), TTListDialog.class);
            Screens.tapRow((ListView) menu.getView().findViewById(R.id.ttdialog_list), entries[i]);
            Screens.idle(200);
            Intent started = Screens.nextStarted();
            // The entry label is the assert message, so a failure names the entry that started
            // nothing.
            assertNotNull(entries[i], started);
            assertEquals(opens[i].getName(), started.getComponent().getClassName());
        }
    }

    /**
     * Bob, owner of 开黑群, published 周六八点集合. In the group's chat the pin opens the publish
     * panel; a blank text is not sent, 今晚九点开黑 is. The chat's detail page opens the group's
     * bulletin list: both, newest first, with their authors.
     */
    @Test
    public void groupBulletinsListAndPublish() throws Exception {
        GuildGroupBackend.Group team = groups.createGroup(starRiver, bob, "开黑群", honor, GuildGroupBackend.JOIN_OPEN);
        groups.join(team, carol);
        BulletinBackend bulletins = backend.server().getState().bulletins;
        // One bulletin from the owner exists before login; publish must return a record.
        assertNotNull(bulletins.publish(bob, team, "周六八点集合"));
        HomeActivity home = logIn(1);
        NavigationUtil.startChattingActivityWithAccount(home, team.account());
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        View pin = chat.findViewById(R.id.annunciate);
        // The pin shows in the group's chat for the chairman, and clicking it opens the publish
        // panel.
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertTrue(pin.performClick());
        Screens.idle(300);
        EditText text = (EditText) chat.findViewById(R.id.pushpin_edit);
        // A text of spaces is sent and must not be published: the backend still holds one
        // bulletin.
        text.setText("   ");
        assertTrue(chat.findViewById(R.id.pushpin_send).performClick());
        Screens.idle(300);
        assertEquals(1, bulletins.list(team).size());
        text.setText("今晚九点开黑");
        assertTrue(chat.findViewById(R.id.pushpin_send).performClick());
        backend.await(() -> bulletins.list(team).size() == 2);
        // The backend list is in publishing order, so index 1 is the new bulletin, written by the
        // logged-in account.
        assertEquals(me.uid, bulletins.list(team).get(1).authorUid);

        // This call opens the group's detail screen, taken next from the started queue.
        chat.onPersonalButtonClick();
        Screens.idle(200);
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        GuildGroupDetailFragment about = Screens.find(detail, GuildGroupDetailFragment.class);
        assertTrue(about.getView().findViewById(R.id.broadcast_row).performClick());
        ActGuildBroadcast board = Screens.show(ActGuildBroadcast.class, Screens.nextStarted(), opened);
        FgmGuildBroadcastList page = Screens.find(board, FgmGuildBroadcastList.class);
        ListView list = (ListView) page.getView().findViewById(R.id.broadcast_list);
        // Waits until both bulletins have rows before reading them.
        backend.await(() -> list.getChildCount() == 2);
        Screens.snapshot(board, new File("target/shots/group-bulletins.png"));
        // The screen lists newest first, the reverse of the backend order, so row 0 is the new
        // bulletin and row 1 the older one signed by its author.
        assertEquals("今晚九点开黑", ((TextView) list.getChildAt(0).findViewById(R.id.txv_bulletin_text)).getText().toString());
        assertEquals("周六八点集合", ((TextView) list.getChildAt(1).findViewById(R.id.txv_bulletin_text)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.txv_bulletin_signature)).getText().toString());
        // The bulletin page must let the chairman publish.
        assertTrue(page.canPublish);
    }
}
