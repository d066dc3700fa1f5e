package com.rennonix.ga.client.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.message.MessageMainFragment;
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

import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The friends that the backend holds reach ContactService through the contact sync, and the
 * messages tab's contact page (ContactFragment) lists them by initial with their count; a friend
 * made while the page shows is pushed and joins the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The names the list shows below the customer-service contact, which stays at the top. */
    private static List<String> rows(BaseContactFragment list) {
        assertEquals("kefu", list.adapter.getContact(0).getAccount());
        List<String> names = new ArrayList<String>();
        for (int i = 1; i < list.adapter.getCount(); i++) {
            names.add(list.adapter.getContact(i).getDisplayName());
        }
        return names;
    }

    @Test
    public void contactPageListsTheSyncedFriends() throws Exception {
        backend.server().addAccount("tt10002", "13800000002", "pw", "Zoe");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Bob");
        backend.server().addAccount("tt10004", "13800000004", "pw", "Carl");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10002");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10003");

        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        ManagerProxy.getManager(AccountService.class).login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> contacts.isFriend("tt10002") && contacts.isFriend("tt10003"));

        IntentActionUtil.sendBlankToHomeAction(app);
        Activity home = Screens.settle(Screens.launch(Screens.nextStarted()));
        assertTrue(home instanceof HomeActivity);
        assertTrue(home.findViewById(R.id.contact_tab).performClick());
        Screens.idle(500);
        MessageMainFragment messages = Screens.find((HomeActivity) home, MessageMainFragment.class);
        assertEquals(2, MessageMainFragment.getViewPager(messages).getCurrentItem());
        ContactFragment page = Screens.fragment(messages.getChildFragmentManager(), ContactFragment.class);

        // sorted by initial, indexed by the side bar, counted in the footer
        assertEquals(java.util.Arrays.asList("Bob", "Zoe"), rows(page));
        assertEquals("B", page.adapter.getSections()[page.adapter.getSectionForPosition(1)]);
        assertEquals(2, page.adapter.getPositionForSection(page.adapter.getSectionForPosition(2)));
        assertEquals(app.getString(R.string.contact_count, 2), Screens.text(page, R.id.listview_item_end_tv));

        // Carl befriends the account while the page shows: pushed, synced, listed
        backend.server().contacts().makeFriends("tt10004", BackendRule.ACCOUNT);
        backend.await(() -> page.adapter.getCount() == 4);
        assertEquals(java.util.Arrays.asList("Bob", "Carl", "Zoe"), rows(page));
        assertEquals(app.getString(R.string.contact_count, 3), Screens.text(page, R.id.listview_item_end_tv));

        // the search box filters the local list; a name nobody has leaves it empty, clearing it
        // brings all back
        page.searchInput.setText("xyz");
        backend.await(() -> page.adapter.getCount() == 0);
        page.searchInput.setText("");
        backend.await(() -> page.adapter.getCount() == 4);
        page.searchInput.setText("zo");
        backend.await(() -> page.adapter.getCount() == 1);
        assertEquals("Zoe", page.adapter.getContact(0).getDisplayName());
        page.searchInput.setText("");
        Screens.idle(500);
        Screens.snapshot(home, new File("target/shots/contacts.png"));
    }

    /** The customer-service contacts screen opens as its manifest entry lets it, logged in. */
    @Test
    public void serviceContactScreenOpens() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        ServiceContactActivity screen = Screens.show(ServiceContactActivity.class,
                new android.content.Intent(app, ServiceContactActivity.class), opened);
        assertTrue(screen.getWindow().getDecorView().isShown());
        assertFalse(screen.isFinishing());
    }
}
