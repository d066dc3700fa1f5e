/*
 * Robolectric tests of the contact picker, run against a backend rule. setUp registers two
 * accounts, makes both friends of the logged-in account, logs in, and waits until the contact
 * service knows both friendships, so each test starts from the same two-friend list. The helpers
 * tap a row by account and read the picker's accounts. Every screen a test opens is recorded in
 * opened and closed after it.
 */
package com.rennonix.ga.client.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.rennonix.ga.R;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.ManagerProxy;

/**
 * The contact picker (SelectContactActivity / SelectContactFragment) over the friends the
 * backend synced: a single pick hands the caller's message on to the chosen friend's chat; a
 * multi pick checks and unchecks rows and keeps the chosen accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Screens.show adds each controller it starts here, so closeScreens can tear down every screen
     * a test opened, even when the test fails partway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Carol");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10002");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10003");
        ManagerProxy.getManager(AccountService.class).login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        // The pickers list friends as soon as they open, so setup blocks until both friendships
        // have synced; without this wait the expected two-account lists could come up empty.
        backend.await(() -> contacts.isFriend("tt10002") && contacts.isFriend("tt10003"));
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the list row of the account (header rows come first). */
    private static View tap(SelectContactFragment picker, String account) {
        // Scans every adapter position, including header rows that are not Contact items, so i is
        // the position performItemClick expects. Returns the row view built by getView so a caller
        // can inspect its checkbox later. An account with no row fails the test with an
        // AssertionError.
        ListView list = picker.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof unnamed.Contact && account.equals(((unnamed.Contact) item).getAccount())) {
                View row = list.getAdapter().getView(i, null, list);
                assertTrue(list.performItemClick(row, i, i));
                return row;
            }
        }
        throw new AssertionError("no row for " + account);
    }

    /**
     * Reads the picker's own adapter, not the ListView's, so header rows are not counted and the
     * result holds only friend accounts in display order.
     */
    private static List<String> accounts(SelectContactFragment picker) {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            shown.add(picker.adapter.getContact(i).getAccount());
        }
        return shown;
    }

    @Test
    public void singlePickSendsTheCardToTheChosenFriend() throws Exception {
        // Carol's profile sends her card: the picker of recent chats, whose header picks from
        // the friends
        com.rennonix.ga.client.user.detail.UserDetailActivity carol = Screens.show(
                com.rennonix.ga.client.user.detail.UserDetailActivity.class,
                new Intent(app, com.rennonix.ga.client.user.detail.UserDetailActivity.class).putExtra("account", "tt10003"), opened);
        // sendCard needs the profile's contact loaded first, so the test waits for it before
        // tapping.
        backend.await(() -> carol.contact != null);
        carol.sendCard();
        SelectContactActivity recent = Screens.show(SelectContactActivity.class, Screens.nextStarted(), opened);
        SelectContactFragment recentPicker = Screens.find(recent, SelectContactFragment.class);
        // Position 0 of the recent-chat picker is the header row; clicking it starts the friends
        // picker, which the next nextStarted call picks up.
        assertTrue(recentPicker.listView.getAdapter().getView(0, null, recentPicker.listView).performClick());
        SelectContactActivity friends = Screens.show(SelectContactActivity.class, Screens.nextStarted(), opened);
        SelectContactFragment picker = Screens.find(friends, SelectContactFragment.class);
        assertEquals(Arrays.asList("tt10002", "tt10003"), accounts(picker));

        tap(picker, "tt10002");
        Intent chat = Screens.nextStarted();
        assertEquals("tt10002", chat.getStringExtra("account"));
        // The message handed on must name Carol's account, tt10003, because her card is what was
        // sent. The extra is also the assertion message, so a failure prints it.
        assertTrue(chat.getStringExtra("ext_message"), chat.getStringExtra("ext_message").contains("tt10003"));
    }

    @Test
    public void multiPickChecksAndUnchecksFriends() throws Exception {
        // Contact type 0 together with selectMulti true opens the picker in multi-pick mode, where
        // a tap toggles a row instead of starting a chat.
        Intent intent = new Intent(app, SelectContactActivity.class)
                .putExtra("com.rennonix.ga.client.contact.arg.contactType", 0)
                .putExtra("com.rennonix.ga.client.contact.arg.selectMulti", true);
        SelectContactActivity screen = Screens.show(SelectContactActivity.class, intent, opened);
        SelectContactFragment picker = Screens.find(screen, SelectContactFragment.class);
        assertEquals(Arrays.asList("tt10002", "tt10003"), accounts(picker));

        View bob = tap(picker, "tt10002");
        tap(picker, "tt10003");
        // bob is the view returned by the first tap, and its checkbox is checked at that point.
        assertTrue(((CheckBox) bob.findViewById(R.id.checkbox)).isChecked());
        assertEquals(Arrays.asList("tt10002", "tt10003"), picker.selectedAccounts);
        // Bob again: unchecked, left out
        tap(picker, "tt10002");
        // Taps Bob, Carol, Bob: selectedAccounts goes [tt10002], then [tt10002, tt10003], then
        // [tt10003]. This shows that tapping again removes an account and that the list keeps tap
        // order.
        assertEquals(Arrays.asList("tt10003"), picker.selectedAccounts);
        assertFalse(picker.adapter.getSelectedSet().contains("tt10002"));
        assertTrue(picker.adapter.getSelectedSet().contains("tt10003"));
    }
}
