package com.rennonix.ga.client.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.StartNewChatActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.R;
import com.rennonix.ga.client.group.temp.TempCroupAddFragment;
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
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * J1: temp groups against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempGroupTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount("bob", "13800000002", "pw", "Bob");
        backend.server().addAccount("carol", "13800000003", "pw", "Carol");
        backend.server().addAccount("dave", "13800000004", "pw", "Dave");
        GroupBackend groups = backend.server().getState().groups();
        for (String friend : new String[]{"bob", "carol", "dave"}) {
            groups.makeFriends(BackendRule.ACCOUNT, friend);
        }
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        backend.await(() -> account.isLogin() && contacts.getContact("dave") != null);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the list row of the account. */
    private static void pick(SelectContactFragment f, String account) {
        ListView list = f.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof unnamed.Contact && account.equals(((unnamed.Contact) item).getAccount())) {
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row for " + account);
    }

    @Test
    public void createsGroupWithPickedFriends() throws Exception {
        // Home's title menu
        HomeActivity home = Screens.show(HomeActivity.class, new Intent(app, HomeActivity.class), opened);
        home.onTempGroupAddClick(null);
        TempGroupAddActivity add = Screens.show(TempGroupAddActivity.class, Screens.nextStarted(), opened);
        Screens.idle(100);
        TempCroupAddFragment picker = add.contactFragment;
        Screens.snapshot(add, new File("target/shots/temp_group_add.png"));
        // confirm with nobody picked: nothing is sent
        add.titleClickListener.onClick(null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        pick(picker, "bob");
        pick(picker, "carol");
        assertEquals(2, picker.refresh());
        Screens.idle(100);
        Screens.snapshot(add, new File("target/shots/temp_group_add_2.png"));
        add.titleClickListener.onClick(null);
        GroupBackend groups = backend.server().getState().groups();
        backend.await(() -> groups.groupsOf("bob").size() == 1);
        GroupBackend.TempGroup g = groups.groupsOf("bob").get(0);
        assertEquals(new HashSet<String>(Arrays.asList(BackendRule.ACCOUNT, "bob", "carol")), g.members);
        assertEquals(1, groups.groupsOf("carol").size());
        assertEquals(0, groups.groupsOf("dave").size());
        // the group chat opens
        Intent[] chat = new Intent[1];
        backend.await(() -> (chat[0] = Screens.nextStarted()) != null);
        assertEquals(ChattingActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(g.account, chat[0].getStringExtra("account"));
        assertTrue(add.isFinishing());
        GroupService service = ManagerProxy.getManager(GroupService.class);
        backend.await(() -> service.getGroupInfo(g.account) != null);
        assertEquals(3, service.getGroupMemberSize(g.account));
    }

    /**
     * E7: the start-chat entry of the float chat panel opens StartNewChatActivity; two picked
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
        assertEquals(start.getString(2131166963), ShadowToast.getTextOfLatestToast());
        pick(picker, "carol");
        pick(picker, "dave");
        assertEquals(start.getString(R.string.start_new_chat_confirm, "2"),
                start.getSimpleTextTitleBar().initLayout().getText().toString());
        Screens.idle(100);
        Screens.snapshot(start, new File("target/shots/start_new_chat.png"));
        start.searchClickListener.onClick(null);
        GroupBackend groups = backend.server().getState().groups();
        backend.await(() -> groups.groupsOf("dave").size() == 1);
        GroupBackend.TempGroup g = groups.groupsOf("dave").get(0);
        assertEquals(new HashSet<String>(Arrays.asList(BackendRule.ACCOUNT, "carol", "dave")), g.members);
        assertEquals(0, groups.groupsOf("bob").size());
        GroupService service = ManagerProxy.getManager(GroupService.class);
        backend.await(() -> service.getGroupInfo(g.account) != null && start.isFinishing());
        assertEquals(3, service.getGroupMemberSize(g.account));
    }
}
