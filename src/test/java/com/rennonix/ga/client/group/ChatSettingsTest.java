/*
 * Drives a one-friend chat's settings against the backend rule's server. setUp makes Bob and Carol
 * friends of the test account, logs in, and waits until the sync has brought Carol's contact, so
 * each test starts logged in with both friends known. open shows the detail screen for one account
 * and returns its settings fragment once the profile has loaded. The first test stores pin and
 * do-not-disturb per account, clears history, starts a group from Bob's member row and follows it
 * to the new chat. The second toggles the do-not-disturb hours switch.
 */
package com.rennonix.ga.client.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.group.temp.FgmChattingInfo;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.client.group.temp.TempGroupAddActivity;
import com.rennonix.ga.client.user.setting.ActNodistrurb;
import com.rennonix.ga.client.user.setting.FragmentNodistrub;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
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
import unnamed.Contact;
import unnamed.ContactService;
import unnamed.ManagerProxy;
import unnamed.NoDisturbService;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UserSettings;

/**
 * The settings of a chat with one friend (GroupDetailActivity → FgmChattingInfo): pin and
 * do-not-disturb kept per chat, clear history, a group started from the member row; the
 * do-not-disturb hours screen (ActNodistrurb).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatSettingsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Screens.show adds each screen's controller here so closeScreens can close every screen a
     * test opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
        backend.server().addAccount("bob", "13800000002", "pw", "Bob");
        backend.server().addAccount("carol", "13800000003", "pw", "Carol");
        // Both friendships exist on the server before the login, so the login sync can deliver
        // them as contacts.
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "bob");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "carol");
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        // The wait checks for Carol, since the tests open her settings and pick her as a group
        // member.
        backend.await(() -> account.isLogin() && contacts.getContact("carol") != null);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /**
     * The account goes in the "groupaccount" extra; returning only after contactDetail is set
     * means callers read names and boxes from a loaded profile.
     */
    private FgmChattingInfo open(String account) throws Exception {
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupaccount", account), opened);
        FgmChattingInfo info = Screens.find(detail, FgmChattingInfo.class);
        // the profile comes from the backend (cmd 27)
        backend.await(() -> info.contactDetail != null);
        return info;
    }

    /**
     * performClick returns true only when a click listener ran, so the assert fails on a view with
     * none. The 100 ms idle lets posted work finish.
     */
    private static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        Screens.idle(100);
    }

    @Test
    public void pinDoNotDisturbClearAndAddToChat() throws Exception {
        NoDisturbService settings = ManagerProxy.getManager(NoDisturbService.class);
        FgmChattingInfo bob = open("bob");
        View root = bob.getView();
        assertEquals("Bob", bob.nameText.getText().toString());
        click(root, R.id.temp_group_config_top);
        click(root, R.id.temp_group_config_remind);
        // Read back through NoDisturbService rather than the views, which shows the taps were
        // stored under Bob's account.
        assertTrue(settings.getTopMsg("bob"));
        assertTrue(settings.getNodisturb("bob"));
        Screens.snapshot(bob.getActivity(), new File("target/shots/chat_settings.png"));

        // clear history, after the confirm
        click(root, R.id.rl_clean_msg);
        AlertDialogFgm clear = Screens.find(bob.getActivity(), AlertDialogFgm.class);
        clear.getView().findViewById(R.id.dialog_btn_ok).performClick();
        // Waits for the success toast, which shows the confirm ran the clearing.
        backend.await(() -> bob.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        // the other friend's chat keeps its own settings
        FgmChattingInfo carol = open("carol");
        // Carol's boxes start unchecked although Bob's were just set, so the settings are kept per
        // chat.
        assertFalse(carol.topMsgCheck.isChecked());
        assertFalse(carol.noDisturbCheck.isChecked());
        assertFalse(settings.getTopMsg("carol"));

        // the member row starts a group with Bob: Bob alone is refused, with Carol it is made
        click(root, R.id.chatting_im_add);
        Intent toAdd = Screens.nextStarted();
        // Skips other started intents until the one for TempGroupAddActivity; if the queue runs
        // out, toAdd ends null.
        while (toAdd != null && !TempGroupAddActivity.class.getName().equals(toAdd.getComponent().getClassName())) {
            toAdd = Screens.nextStarted();
        }
        TempGroupAddActivity add = Screens.show(TempGroupAddActivity.class, toAdd, opened);
        Screens.idle(100);
        assertEquals(Arrays.asList("bob"), add.contactFragment.selectedAccounts);
        // Calls the title listener directly, with a null view, to submit the selection.
        add.titleClickListener.onClick(null);
        GroupBackend groups = backend.server().getState().groups();
        // With Bob alone the server refuses, and the toast carries code -2; afterwards Bob is in
        // no group.
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("-2"));
        assertEquals(0, groups.groupsOf("bob").size());
        ListView list = add.contactFragment.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Contact && "carol".equals(((Contact) item).getAccount())) {
                // Position i is turned into a child index by subtracting the first visible
                // position, so the clicked view is Carol's row.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            }
        }
        add.titleClickListener.onClick(null);
        backend.await(() -> groups.groupsOf("bob").size() == 1);
        assertEquals(new HashSet<String>(Arrays.asList(BackendRule.ACCOUNT, "bob", "carol")),
                groups.groupsOf("bob").get(0).members);
        // A one-element array lets the lambda keep the intent it polls, since a lambda may only
        // capture effectively final locals.
        Intent[] chat = new Intent[1];
        backend.await(() -> (chat[0] = Screens.nextStarted()) != null);
        assertEquals(ChattingActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(groups.groupsOf("bob").get(0).account, chat[0].getStringExtra("account"));
    }

    /** The do-not-disturb hours: the switch is kept in the user's settings and shows the hours. */
    @Test
    public void doNotDisturbHours() throws Exception {
        FgmChattingInfo bob = open("bob");
        ActNodistrurb.start(bob.getActivity());
        ActNodistrurb hours = Screens.show(ActNodistrurb.class, Screens.nextStarted(), opened);
        FragmentNodistrub f = Screens.find(hours, FragmentNodistrub.class);
        UserSettings user = ManagerProxy.getManager(UserSettings.class);
        // Comparing against the starting value makes the checks hold whichever state the settings
        // start in.
        boolean was = user.getNoDisturb();
        // the box has no click listener of its own: a tap just toggles it
        f.getView().findViewById(R.id.no_disturb_check).performClick();
        assertEquals(!was, user.getNoDisturb());
        // The hour rows show only while the switch is on.
        assertEquals(!was ? View.VISIBLE : View.GONE, f.timeRows.getVisibility());
        Screens.idle(100);
        Screens.snapshot(hours, new File("target/shots/no_disturb_hours.png"));
    }
}
