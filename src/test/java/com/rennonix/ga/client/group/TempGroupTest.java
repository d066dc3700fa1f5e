/*
 * Robolectric tests drive the client's temp-group screens against the backend held by BackendRule,
 * checking both the backend's group records and the screens the client starts. Before each test,
 * three accounts become friends of the user and the client logs in, and setUp waits until their
 * contacts have arrived. Tests then make groups through a picker screen or directly through
 * GroupService, and observe the results through GroupBackend, ManagerProxy services and
 * Screens.nextStarted. Every step that depends on the backend or the sync is polled with
 * backend.await rather than assumed to have finished. Each screen is shown through Screens.show
 * with the shared opened list, which closeScreens empties after every test.
 */
package com.rennonix.ga.client.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.StartNewChatActivity;
import com.rennonix.ga.client.contact.GroupContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.R;
import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.client.group.temp.TempCroupAddFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.group.temp.TempGroupAddActivity;
import com.rennonix.ga.client.home.HomeActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.backend.GroupBackend;
import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.GroupService;
import unnamed.ManagerProxy;
import unnamed.NoDisturbService;
import unnamed.ResultCallback;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Temp groups against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempGroupTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Every controller that Screens.show creates is added here, so any screen a test opens must go
     * through it to be closed in closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Records the home guide as already shown before any HomeActivity is opened by a test.
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
        backend.server().addAccount("bob", "13800000002", "pw", "Bob");
        backend.server().addAccount("carol", "13800000003", "pw", "Carol");
        backend.server().addAccount("dave", "13800000004", "pw", "Dave");
        GroupBackend groups = backend.server().getState().groups();
        // Each of the three accounts becomes a friend of the user's account on the backend before
        // login.
        for (String friend : new String[]{"bob", "carol", "dave"}) {
            backend.server().contacts().makeFriends(BackendRule.ACCOUNT, friend);
        }
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        // Dave's contact is the last friendship made, and it serves as the sign that the contact
        // list has reached the client; pickers read those contacts.
        backend.await(() -> account.isLogin() && contacts.getContact("dave") != null);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the list row of the account. */
    private static void pick(SelectContactFragment f, String account) {
        // Scans adapter positions rather than visible children, skipping any item that is not a
        // Contact.
        ListView list = f.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof unnamed.Contact && account.equals(((unnamed.Contact) item).getAccount())) {
                // getChildAt takes an index among laid-out children, so the adapter position is
                // shifted by the first visible position; a row scrolled out of view yields null
                // here.
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // Reached only when no Contact row has the account.
        throw new AssertionError("no row for " + account);
    }

    @Test
    public void createsGroupWithPickedFriends() throws Exception {
        // Home's title menu
        HomeActivity home = Screens.show(HomeActivity.class, new Intent(app, HomeActivity.class), opened);
        // Calls the title-menu handler directly; the started intent is taken by
        // Screens.nextStarted and shown as the next screen.
        home.onTempGroupAddClick(null);
        TempGroupAddActivity add = Screens.show(TempGroupAddActivity.class, Screens.nextStarted(), opened);
        // Lets posted UI work run before the picker's fragment is read.
        Screens.idle(100);
        TempCroupAddFragment picker = add.contactFragment;
        Screens.snapshot(add, new File("target/shots/temp_group_add.png"));
        // confirm with nobody picked: nothing is sent
        add.titleClickListener.onClick(null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        pick(picker, "bob");
        pick(picker, "carol");
        // After picking Bob and Carol, refresh reports 2 picked contacts.
        assertEquals(2, picker.refresh());
        Screens.idle(100);
        Screens.snapshot(add, new File("target/shots/temp_group_add_2.png"));
        add.titleClickListener.onClick(null);
        GroupBackend groups = backend.server().getState().groups();
        // Creation is asynchronous, so this polls until Bob is in exactly one group.
        backend.await(() -> groups.groupsOf("bob").size() == 1);
        GroupBackend.TempGroup g = groups.groupsOf("bob").get(0);
        // The backend adds the creating user to the picked accounts, giving three members.
        assertEquals(new HashSet<String>(Arrays.asList(BackendRule.ACCOUNT, "bob", "carol")), g.members);
        assertEquals(1, groups.groupsOf("carol").size());
        // Dave was not picked, so he is in no group.
        assertEquals(0, groups.groupsOf("dave").size());
        // the group chat opens
        Intent[] chat = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; the await ends on the
        // first non-null.
        backend.await(() -> (chat[0] = Screens.nextStarted()) != null);
        assertEquals(ChattingActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat is opened with the new group's account as its "account" extra.
        assertEquals(g.account, chat[0].getStringExtra("account"));
        assertTrue(add.isFinishing());
        GroupService service = ManagerProxy.getManager(GroupService.class);
        backend.await(() -> service.getGroupInfo(g.account) != null);
        // Three members: the user, Bob and Carol, once the client holds the group's info.
        assertEquals(3, service.getGroupMemberSize(g.account));
    }

    /**
     * The start-chat entry of the float chat panel opens StartNewChatActivity; two picked
     * friends make a temp group (GroupService) that the client then holds.
     */
    @Test
    public void startsMultiPersonChat() throws Exception {
        NavigationUtil.startNewChatWithMultiSelect(app);
        StartNewChatActivity start = Screens.show(StartNewChatActivity.class, Screens.nextStarted(), opened);
        Screens.idle(100);
        SelectContactFragment picker = Screens.find(start, SelectContactFragment.class);
        // finish with nobody picked: a hint, nothing is sent
        start.searchClickListener.onClick(null);
        // The empty-selection hint is the select_contact_empty string.
        assertEquals(start.getString(R.string.select_contact_empty), ShadowToast.getTextOfLatestToast());
        pick(picker, "carol");
        pick(picker, "dave");
        Screens.idle(100);
        // Picks are kept in the order they were tapped: Carol, then Dave.
        assertEquals(Arrays.asList("carol", "dave"), picker.selectedAccounts);
        Screens.snapshot(start, new File("target/shots/start_new_chat.png"));
        start.searchClickListener.onClick(null);
        GroupBackend groups = backend.server().getState().groups();
        backend.await(() -> groups.groupsOf("dave").size() == 1);
        GroupBackend.TempGroup g = groups.groupsOf("dave").get(0);
        assertEquals(new HashSet<String>(Arrays.asList(BackendRule.ACCOUNT, "carol", "dave")), g.members);
        // Bob was not picked, so he is in no group.
        assertEquals(0, groups.groupsOf("bob").size());
        GroupService service = ManagerProxy.getManager(GroupService.class);
        // Waits for both the client's copy of the group and the start screen finishing.
        backend.await(() -> service.getGroupInfo(g.account) != null && start.isFinishing());
        assertEquals(3, service.getGroupMemberSize(g.account));
    }

    /** Makes a temp group of the user, Bob and Carol as the picker does and waits until the client holds it. */
    private String makeGroup() throws Exception {
        // A one-element array so the callback can hand the group account out of the anonymous
        // class.
        String[] made = new String[1];
        GroupService service = ManagerProxy.getManager(GroupService.class);
        // Bob and Carol are added with a null second argument; the callback's first data item is
        // taken as the new group's account.
        service.addMember(new ArrayList<String>(Arrays.asList("bob", "carol")), null, new ResultCallback(this) {
            @Override
            public void onResult(int code, String message, Object... data) {
                made[0] = (String) data[0];
            }
        });
        // Returns only once the callback has run and the client holds the group's info, so callers
        // can open its settings at once.
        backend.await(() -> made[0] != null && service.getGroupInfo(made[0]) != null);
        return made[0];
    }

    /**
     * Keeps the contacts' order, and duplicates if there are any.
     */
    private static List<String> accountsOf(List<? extends unnamed.Contact> contacts) {
        List<String> accounts = new ArrayList<String>();
        for (unnamed.Contact c : contacts) {
            accounts.add(c.getAccount());
        }
        return accounts;
    }

    private static View click(View root, int id) {
        View v = root.findViewById(id);
        // performClick is true only when a click listener ran, so this fails if the view has none.
        assertTrue(v.performClick());
        Screens.idle(100);
        return v;
    }

    /** The member cell's avatar in the grid, scrolled into view. */
    private static View cell(GridView grid, int position) {
        // setSelection scrolls the grid so that the cell at this position is laid out; getChildAt
        // is then offset by the first visible position.
        grid.setSelection(position);
        Screens.idle(100);
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.tempgroup_member_face);
    }

    /**
     * The temp group's settings (GroupDetailActivity → FgmTemgGroupConfig): the member grid,
     * rename (an empty name once), add Dave through the picker, remove him, pin, do-not-disturb,
     * clear history, quit.
     */
    @Test
    public void groupSettingsRenameAddRemovePinAndQuit() throws Exception {
        // g is the backend's own record, so later reads of its members, name and named flag see
        // each change live.
        String group = makeGroup();
        GroupBackend.TempGroup g = backend.server().getState().groups().group(group);
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupaccount", group), opened);
        FgmTemgGroupConfig config = Screens.find(detail, FgmTemgGroupConfig.class);
        View root = config.getView();
        GridView grid = (GridView) root.findViewById(R.id.tempgroup_member);
        // three members, "+" and (the user created it) "-"
        backend.await(() -> config.memberAdapter.getCount() == 5);
        Screens.idle(100);
        assertEquals(detail.getString(R.string.temp_group_member_count, 3), Screens.text(config, R.id.tv_member_count));
        Screens.snapshot(detail, new File("target/shots/temp_group_config.png"));

        // rename: an empty name is refused before anything is sent, then a real one
        click(root, R.id.temp_group_config_name);
        TTSingleEditTextDialog dialog = Screens.find(detail, TTSingleEditTextDialog.class);
        // An empty name leaves the dialog added and the backend's named flag false.
        TTSingleEditTextDialog.getEditText(dialog).setText("");
        dialog.getView().findViewById(R.id.ttdialog_right).performClick();
        Screens.idle(100);
        assertTrue(dialog.isAdded());
        assertEquals(false, g.named);
        TTSingleEditTextDialog.getEditText(dialog).setText("Raid Team");
        dialog.getView().findViewById(R.id.ttdialog_right).performClick();
        // Polls until the new name is shown in the settings screen.
        backend.await(() -> "Raid Team".equals(Screens.text(config, R.id.tempgroup_name)));
        assertEquals("Raid Team", g.name);

        // add Dave: "+" opens the picker with the members checked
        assertTrue(cell(grid, 3).performClick());
        TempGroupAddActivity add = Screens.show(TempGroupAddActivity.class, Screens.nextStarted(), opened);
        Screens.idle(100);
        pick(add.contactFragment, "dave");
        add.titleClickListener.onClick(null);
        // Dave joins on the backend, and the chat for the same group opens again.
        backend.await(() -> g.members.contains("dave"));
        Intent[] chat = new Intent[1];
        backend.await(() -> (chat[0] = Screens.nextStarted()) != null);
        assertEquals(group, chat[0].getStringExtra("account"));
        // Six cells: four members plus "+" and "-".
        backend.await(() -> config.memberAdapter.getCount() == 6);

        // remove him: "-" turns on edit mode, his avatar removes him
        Screens.idle(100);
        // Position 5 is the "-" cell, which turns on edit mode.
        assertTrue(cell(grid, 5).performClick());
        Screens.idle(100);
        // Dave's cell is looked up by account instead of assuming its position; the last match
        // wins, and -1 stays if he is absent.
        int dave = -1;
        for (int i = 0; i < config.memberAdapter.getCount(); i++) {
            if ("dave".equals(config.memberAdapter.getMember(i).userAccount)) {
                dave = i;
            }
        }
        assertTrue(cell(grid, dave).performClick());
        // Polls until the backend has dropped Dave and the grid is back to five cells.
        backend.await(() -> !g.members.contains("dave") && config.memberAdapter.getCount() == 5);
        assertEquals(detail.getString(R.string.temp_group_member_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(config.handleBack() == false);

        // pin and do-not-disturb are kept for the group
        NoDisturbService settings = ManagerProxy.getManager(NoDisturbService.class);
        // Each click toggles a setting; the NoDisturbService values for the group are checked
        // afterwards.
        click(root, R.id.temp_group_config_top);
        click(root, R.id.temp_group_config_remind);
        assertTrue(settings.getTopMsg(group));
        assertTrue(settings.getNodisturb(group));
        assertTrue(config.topMsgCheck.isChecked());

        // clear history, after the confirm
        click(root, R.id.rl_clean_msg);
        AlertDialogFgm clear = Screens.find(detail, AlertDialogFgm.class);
        // The history is cleared only after the confirm dialog's ok button is tapped.
        clear.getView().findViewById(R.id.dialog_btn_ok).performClick();
        // The group_setting_saved toast marks the clear as done.
        backend.await(() -> detail.getString(R.string.group_setting_saved).equals(ShadowToast.getTextOfLatestToast()));
        Screens.snapshot(detail, new File("target/shots/temp_group_config_set.png"));

        // quit: the user leaves the group on the backend, the client drops it from its groups
        // (a named group is listed) and home opens
        GroupService service = ManagerProxy.getManager(GroupService.class);
        // Before quitting, the client lists exactly one group contact, which is the group renamed
        // above.
        assertEquals(1, accountsOf(service.getGroupContactList()).size());
        click(root, R.id.temp_group_exist);
        AlertDialogFgm quit = Screens.find(detail, AlertDialogFgm.class);
        quit.getView().findViewById(R.id.dialog_btn_ok).performClick();
        // The user leaves on the backend while Bob and Carol remain members.
        backend.await(() -> !g.members.contains(BackendRule.ACCOUNT));
        assertEquals(new HashSet<String>(Arrays.asList("bob", "carol")), g.members);
        // Polls until the client's group list no longer holds the group, then waits for home to
        // start.
        backend.await(() -> !accountsOf(service.getGroupContactList()).contains(group));
        Intent[] home = new Intent[1];
        backend.await(() -> (home[0] = Screens.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
    }

    /**
     * My groups (GroupContactActivity) lists the named temp groups that other accounts made
     * with the user (an unnamed one stays out, as the contact table keeps it hidden); a row opens
     * its chat, the footer opens nothing.
     */
    @Test
    public void myGroupsListsNamedTempGroups() throws Exception {
        GroupBackend groups = backend.server().getState().groups();
        // Friendships among the other accounts, so that they can make groups with the user.
        backend.server().contacts().makeFriends("bob", "carol");
        backend.server().contacts().makeFriends("dave", "bob");
        // createGroup takes the owner, a name (null for the unnamed group) and the other members,
        // and returns the group account.
        String raid = groups.createGroup("bob", "Raid Team", BackendRule.ACCOUNT, "carol");
        String owls = groups.createGroup("carol", "Night Owls", BackendRule.ACCOUNT, "bob");
        String unnamed = groups.createGroup("dave", null, BackendRule.ACCOUNT, "bob");
        GroupService service = ManagerProxy.getManager(GroupService.class);
        // the named groups are written to the contact table, which the screen reads
        backend.await(() -> service.getGroupInfo(unnamed) != null
                && accountsOf(service.getGroupContactList()).containsAll(Arrays.asList(raid, owls)));

        HomeActivity home = Screens.show(HomeActivity.class, new Intent(app, HomeActivity.class), opened);
        NavigationUtil.startGroupContactActivity(home);
        GroupContactActivity mine = Screens.show(GroupContactActivity.class, Screens.nextStarted(), opened);
        // Two rows: Raid Team and Night Owls.
        backend.await(() -> mine.adapter.getCount() == 2);
        // Compared as sets, because the row order is not asserted.
        assertEquals(new HashSet<String>(Arrays.asList(raid, owls)),
                new HashSet<String>(Arrays.asList(mine.adapter.getContact(0).getAccount(), mine.adapter.getContact(1).getAccount())));
        // The count text is group_contact_total formatted with 2.
        assertEquals(mine.getString(R.string.group_contact_total, 2), mine.countView.getText().toString());
        Screens.idle(100);
        Screens.snapshot(mine, new File("target/shots/group_contact.png"));

        ListView list = (ListView) mine.findViewById(R.id.tempgroup_list);
        // the footer is no group
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(null, Screens.nextStarted());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The first row opens the chat for that row's group account.
        assertEquals(mine.adapter.getContact(0).getAccount(), chat.getStringExtra("account"));
    }
}
