/*
 * Logs the app into its main account, seeds two accounts whose nicknames share "Bob", and checks
 * friend requests in both directions against the backend server. One test searches by name and by
 * phone and opens the profile that a single phone match starts. It then sends a request with a
 * message and sees the server record it, and after the server accepts for the other side,
 * ContactService reports the friend. The other test has the server send two requests and checks
 * how NewContactActivity lists and clears them. It accepts one by a tap and taps the other after
 * the server has already made that pair friends.
 */
package com.rennonix.ga.client.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;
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
import java.util.Collections;
import java.util.List;

import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.ManagerProxy;

/**
 * Finding a user (SearchContactActivity, cmd 36) and asking them to be friends from
 * their profile (UserDetailActivity → ActivityAddFriendVerify, cmd 30); answering the requests
 * other accounts sent (NewContactActivity, cmd 31). Both sides then hold the friend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendRequestTest {

    /**
     * Holds the backend server that these tests seed and change, plus await, which polls a
     * condition until it holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        // Both nicknames contain "Bob", so the name search below finds two users.
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Bobby");
        // Every test starts logged in: setup waits until isLogin holds, so searches and requests
        // go out as the main account.
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /**
     * Types key and presses search. For a shown of 0 or more it then waits until the adapter holds
     * shown rows and the empty view's alpha is 1 for no rows, 0 otherwise: "nobody" waits for 0
     * rows with alpha 1, and "Bob" for 2 rows with alpha 0. A negative shown skips the wait, for a
     * search that opens a profile instead of listing.
     */
    private void search(SearchContactActivity screen, SearchContactFragment search, String key, int shown) throws Exception {
        ((EditText) screen.findViewById(R.id.search_et)).setText(key);
        assertTrue(screen.findViewById(R.id.search_btn).performClick());
        if (shown >= 0) {
            backend.await(() -> SearchContactFragment.getAdapter(search).getCount() == shown
                    && screen.findViewById(R.id.search_empty_view).getAlpha() == (shown == 0 ? 1f : 0f));
        }
    }

    @Test
    public void searchFindsTheUserWhoseProfileSendsTheRequest() throws Exception {
        SearchContactActivity screen = Screens.show(SearchContactActivity.class,
                new Intent(app, SearchContactActivity.class), opened);
        SearchContactFragment search = Screens.find(screen, SearchContactFragment.class);

        // nobody has this name: the empty view shows; a part of two nicknames lists both
        search(screen, search, "nobody", 0);
        search(screen, search, "Bob", 2);
        // The test does not fix the adapter's order, so the two accounts are sorted before they
        // are compared.
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            found.add(SearchContactFragment.getAdapter(search).getContact(i).account);
        }
        Collections.sort(found);
        assertEquals(java.util.Arrays.asList("tt10002", "tt10003"), found);

        // a phone matches one user, whose profile opens at once
        search(screen, search, "13800000002", -1);
        // The one-slot array lets the lambda keep the intent that nextStarted returned, since the
        // poll runs until an activity has been started.
        Intent[] started = new Intent[1];
        backend.await(() -> (started[0] = Screens.nextStarted()) != null);
        Intent profile = started[0];
        assertEquals("tt10002", profile.getStringExtra("account"));
        UserDetailActivity detail = Screens.show(UserDetailActivity.class, profile, opened);
        TextView name = (TextView) detail.findViewById(R.id.txt_user_detail_remark);
        backend.await(() -> "Bob".equals(name.getText().toString()));
        // For a user who is not a friend, the profile shows the add button and hides the message
        // button.
        assertEquals(View.VISIBLE, detail.addFriendButton.getVisibility());
        assertEquals(View.GONE, detail.sendMessageButton.getVisibility());
        Screens.snapshot(detail, new File("target/shots/profile-stranger.png"));

        // the request with its message
        assertTrue(detail.addFriendButton.performClick());
        ActivityAddFriendVerify verify = Screens.show(ActivityAddFriendVerify.class, Screens.nextStarted(), opened);
        verify.verifyInput.setText("Hi, I am Alice");
        assertEquals("14/15", verify.countView.getText().toString());
        assertTrue(verify.titleActionView.performClick());
        // The verify screen finishes once the request has gone out, so its finishing is the signal
        // to read the server.
        backend.await(verify::isFinishing);
        assertEquals(Collections.singletonMap(BackendRule.ACCOUNT, "Hi, I am Alice"),
                backend.server().contacts().requestsTo("tt10002"));

        // Bob accepts: the app hears of it and holds him as a friend
        assertEquals(0, backend.server().contacts().acceptRequest("tt10002", BackendRule.ACCOUNT));
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        backend.await(() -> contacts.isFriend("tt10002"));
        assertEquals("Bob", contacts.getContactDisplayName("tt10002"));
    }

    /**
     * Asks the adapter for the row at position with no view to reuse, so the test gets that row's
     * view without depending on the list's layout.
     */
    private static View row(NewContactActivity screen, int position) {
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.contact_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requestsOthersSentAreListedAndAccepted() throws Exception {
        // Bob asks while the app is on line (pushed), Bobby too; the app's account asks Bobby as
        // well, and Bobby accepts that one
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        // tt10002 addresses the main account by phone and tt10003 by account, and both requests
        // reach the client while it is logged in.
        assertEquals(0, backend.server().contacts().sendRequest("tt10002", BackendRule.PHONE, "I am Bob"));
        assertEquals(0, backend.server().contacts().sendRequest("tt10003", BackendRule.ACCOUNT, "Bobby here"));
        backend.await(() -> contacts.getNewContacts().size() == 2);
        assertTrue(contacts.isNewContactNoticeUnread());

        NewContactActivity screen = Screens.show(NewContactActivity.class, new Intent(app, NewContactActivity.class), opened);
        // Opening the screen marks the new-contact notice as read.
        assertFalse(contacts.isNewContactNoticeUnread());
        assertEquals(2, screen.adapter.getCount());
        // Row 0 holds the later request, from tt10003, and row 1 the one from tt10002.
        View bobby = row(screen, 0);
        assertEquals("Bobby", text(bobby, R.id.name));
        assertEquals("Bobby here", text(bobby, R.id.subtitle));
        View bob = row(screen, 1);
        assertEquals("Bob", text(bob, R.id.name));
        assertEquals("I am Bob", text(bob, R.id.subtitle));
        Screens.snapshot(screen, new File("target/shots/new-contacts.png"));

        // Bob accepted: both hold the friend, his request leaves the list
        assertTrue(bob.findViewById(R.id.btn).performClick());
        // The tap accepts through the client, and the test waits until the client holds the friend
        // and the list is down to one row.
        backend.await(() -> contacts.isFriend("tt10002") && screen.adapter.getCount() == 1);
        // The server keeps the friendship on both sides.
        assertEquals(java.util.Arrays.asList(BackendRule.ACCOUNT), backend.server().contacts().friendsOf("tt10002"));
        assertEquals(java.util.Arrays.asList("tt10002"), backend.server().contacts().friendsOf(BackendRule.ACCOUNT));

        // Bobby became a friend another way before the tap: the server says so and the row says
        // "already friends" instead of an error
        backend.server().contacts().makeFriends("tt10003", BackendRule.ACCOUNT);
        backend.await(() -> contacts.isFriend("tt10003"));
        TextView status = (TextView) bobby.findViewById(R.id.btn);
        assertTrue(status.performClick());
        backend.await(() -> app.getString(R.string.is_bood_friend).equals(status.getText().toString()));
        assertEquals(2, backend.server().contacts().friendsOf(BackendRule.ACCOUNT).size());
    }
}
