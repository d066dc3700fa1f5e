/*
 * Drives the official-account screens under Robolectric against the backend the rule holds. Each
 * backend test seeds accounts into the backend's group state, logs in and waits until sync has
 * delivered the expected followed accounts. It then shows screens through Screens, clicks views,
 * and checks both what the views show and what the backend records. Every shown activity's
 * controller goes into the opened list, and the after-method closes them all. One test works only
 * on an in-memory SQLite table and never touches the backend.
 */
package com.rennonix.ga.client.offacct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;
import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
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
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GroupBackend;
import unnamed.AccountService;
import unnamed.Contact;
import unnamed.ManagerProxy;
import unnamed.MenuItemDto;
import unnamed.MenuNodeDto;
import unnamed.OffAcctTable;
import unnamed.OfficialAccount;
import unnamed.OfficialAccountConfig;
import unnamed.OfficialAccountInfoHelper;
import unnamed.OfficialAccountService;
import unnamed.OperationDialogOpener;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The official accounts the user follows come through sync; the list (OfficialAccountActivity)
 * opens a chat, the profile (GroupDetailActivity → FgmOfficialAccountInfo) shows the account,
 * its receive switch turns the reminders off on the backend (cmd 181) and its menu unfollows
 * (cmd 183); the chat with an account shows the account's menu (ChattingOffacctMenuFragment),
 * whose entries ask for the newest message (cmd 184), open a sub-menu and show a text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialAccountTest {

    /**
     * Gives each test its backend: the server state used for seeding, the await and awaitSynced
     * polling helpers, and the fixed login values PHONE, PASSWORD and ACCOUNT.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Holds the controller of every activity passed to Screens.show. JUnit runs After methods even
     * when a test fails partway, so closeScreens closes these either way.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    @Test
    public void listProfileAndReceiveSwitch() throws Exception {
        // Accounts are added before login, so the first sync after login carries both. The
        // returned id builds the client's address: for example, id 5 gives "5@public".
        GroupBackend groups = backend.server().getState().groups();
        int news = groups.addOfficialAccount("TT News", "Daily news", BackendRule.ACCOUNT);
        groups.addOfficialAccount("TT Help", "Help desk", BackendRule.ACCOUNT);
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        OfficialAccountService service = ManagerProxy.getManager(OfficialAccountService.class);
        // Waits for both the login and the arrival of exactly two followed accounts. Polling only
        // isLogin could open the list before its rows exist.
        backend.await(() -> account.isLogin() && service.getSubscribedOfficialAccounts().size() == 2);

        OfficialAccountActivity list = Screens.show(OfficialAccountActivity.class,
                new Intent(app, OfficialAccountActivity.class), opened);
        Screens.idle(100);
        OfficialAccountFragment fragment = Screens.find(list, OfficialAccountFragment.class);
        ListView rows = fragment.listView;
        List<String> shown = new ArrayList<String>();
        int newsRow = -1;
        // Only Contact rows are counted, so shown holds account names only. newsRow ends at the
        // adapter position of the news account, and stays -1 if that account is absent.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof Contact) {
                shown.add(((Contact) item).getDisplayName());
                if ((news + "@public").equals(((Contact) item).getAccount())) {
                    newsRow = i;
                }
            }
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("TT News") && shown.contains("TT Help"));
        Screens.snapshot(list, new File("target/shots/official_accounts.png"));
        // performItemClick needs the row's child view, whose index is the adapter position minus
        // the first visible position. For example, position 3 with first visible position 1 is
        // child 2.
        rows.performItemClick(rows.getChildAt(newsRow - rows.getFirstVisiblePosition()), newsRow, newsRow);
        // The click only records the started intent. The chat activity is not created here; only
        // its class and its account extra are checked.
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(news + "@public", chat.getStringExtra("account"));

        // The profile is opened directly by intent with the groupaccount extra, without going
        // through the list.
        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupaccount", news + "@public"), opened);
        FgmOfficialAccountInfo info = Screens.find(detail, FgmOfficialAccountInfo.class);
        Screens.idle(100);
        Screens.snapshot(detail, new File("target/shots/official_account_info.png"));
        assertEquals("TT News", Screens.text(info, R.id.official_account_info_name_tv));
        // getReceiveCheck is a static accessor on the fragment. The switch starts checked while
        // the account is not received quietly.
        assertTrue(FgmOfficialAccountInfo.getReceiveCheck(info).isChecked());
        // reminders off: the backend keeps "receive quietly" and the client's copy follows
        OfficialAccount kept = service.getOfficialAccountInfo(news + "@public");
        assertFalse(kept.starred);
        // The click goes to the frame around the switch, not to the checkbox. performClick returns
        // true only when a click listener is set.
        assertTrue(info.getView().findViewById(R.id.official_account_info_msg_receive_fl).performClick());
        assertFalse(FgmOfficialAccountInfo.getReceiveCheck(info).isChecked());
        // Integer.valueOf(1).equals keeps a null setting from being unboxed while polling. The
        // same setting is 2 before the unfollow in the next test and null after it.
        backend.await(() -> Integer.valueOf(1).equals(groups.officialSetting(news, BackendRule.ACCOUNT)));
        // the answer marks the client's copy as received quietly (the copy cached then: a late
        // answer to the account list may have replaced the one read above)
        backend.await(() -> service.getOfficialAccountInfo(news + "@public").starred);
    }
    /**
     * Logs in with the rule's credentials and blocks until sync has delivered exactly the given
     * number of followed accounts. Callers pass the count they seeded.
     */
    private void logIn(OfficialAccountService service, int accounts) throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin() && service.getSubscribedOfficialAccounts().size() == accounts);
    }

    /**
     * Scans the followed list by raw numeric id and returns false on an empty list. It reads the
     * service's current list on each call, so it works as a polling condition.
     */
    private static boolean follows(OfficialAccountService service, int id) {
        for (OfficialAccount o : service.getSubscribedOfficialAccounts()) {
            if (o.rawId == id) {
                return true;
            }
        }
        return false;
    }

    /** The names the official-account list shows. */
    private List<String> listed() {
        // Each call shows a new list activity, so the names reflect the service's data at that
        // moment. The new controller is added to opened and closed after the test.
        OfficialAccountActivity list = Screens.show(OfficialAccountActivity.class,
                new Intent(app, OfficialAccountActivity.class), opened);
        Screens.idle(100);
        ListView rows = Screens.find(list, OfficialAccountFragment.class).listView;
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof Contact) {
                shown.add(((Contact) rows.getItemAtPosition(i)).getDisplayName());
            }
        }
        return shown;
    }

    /** The first view under root whose click listener is of the type, or null. */
    private static View clickedBy(View root, Class<?> listener) {
        // Robolectric's shadow reports the listener recorded on the view. A view without one
        // yields null, which isInstance rejects, and the search then goes depth-first through the
        // children in order.
        if (listener.isInstance(shadowOf(root).getOnClickListener())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = clickedBy(((ViewGroup) root).getChildAt(i), listener);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Builds a backend menu node: type is the entry's kind and data is its payload as UTF-8 bytes.
     * data must not be null, since getBytes is called on it. With no children given, the varargs
     * yields an empty array rather than null.
     */
    private static MenuNodeDto entry(String label, int type, String data, MenuNodeDto... children) {
        MenuNodeDto node = new MenuNodeDto();
        node.label = label;
        node.meta = new MenuItemDto();
        node.meta.type = type;
        node.meta.data = data.getBytes(Charset.forName("UTF-8"));
        node.children = children;
        return node;
    }

    /**
     * The profile's menu unfollows (cmd 183): its first tap only shows the tips, the second leaves
     * the account, which the list then no longer shows, and home opens. Unfollowing it once more
     * is refused by the backend and told in a toast. Following it again (the backend, as a game
     * circle's follow does) brings it back through sync.
     */
    @Test
    public void unfollowAndFollowAgain() throws Exception {
        GroupBackend groups = backend.server().getState().groups();
        int news = groups.addOfficialAccount("TT News", "Daily news", BackendRule.ACCOUNT);
        groups.addOfficialAccount("TT Help", "Help desk", BackendRule.ACCOUNT);
        OfficialAccountService service = ManagerProxy.getManager(OfficialAccountService.class);
        // Both seeded accounts must be followed before the profile opens.
        logIn(service, 2);

        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupaccount", news + "@public"), opened);
        FgmOfficialAccountInfo info = Screens.find(detail, FgmOfficialAccountInfo.class);
        Screens.idle(100);
        // The operations button is found by its listener type, searching the profile's whole decor
        // view, rather than by an id.
        View operations = clickedBy(detail.getWindow().getDecorView(), OperationDialogOpener.class);
        assertEquals(View.VISIBLE, operations.getVisibility());
        assertTrue(operations.performClick());
        Screens.idle(100);
        // operationDialog is a dialog fragment held by the profile fragment. Its dialog window's
        // decor view holds the unfollow row and the tips text.
        View dialog = info.operationDialog.getDialog().getWindow().getDecorView();
        View tips = dialog.findViewById(R.id.offacct_info_unsubscribe_tips_tv);
        assertEquals(View.GONE, tips.getVisibility());
        // The setting still reads 2 after this tap, so the first tap only reveals the tips and
        // sends nothing to the backend.
        assertTrue(dialog.findViewById(R.id.offacct_info_unsubscribe_tv).performClick());
        assertEquals(View.VISIBLE, tips.getVisibility());
        Screens.snapshot(detail, dialog, new File("target/shots/official_account_unfollow.png"));
        assertEquals(Integer.valueOf(2), groups.officialSetting(news, BackendRule.ACCOUNT));
        assertTrue(dialog.findViewById(R.id.offacct_info_unsubscribe_tv).performClick());
        // Waits until the answer removes the account from the service's list. After that, the
        // backend holds no setting for this user, so it returns null.
        backend.await(() -> !follows(service, news));
        assertEquals(null, groups.officialSetting(news, BackendRule.ACCOUNT));
        assertEquals(app.getString(R.string.official_account_unsubscribed), ShadowToast.getTextOfLatestToast());
        // A successful unfollow makes the profile start HomeActivity. Only the intent is recorded.
        Intent home = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        List<String> shown = listed();
        assertEquals(1, shown.size());
        assertTrue(shown.contains("TT Help"));

        // the same tap again: the backend no longer counts the user as a follower
        assertTrue(dialog.findViewById(R.id.offacct_info_unsubscribe_tv).performClick());
        // Polls until the refusal's toast replaces the earlier success toast. Its text ends with
        // the backend's code in parentheses.
        backend.await(() -> ShadowToast.getTextOfLatestToast().endsWith("(-1201)"));
        // The refusal leaves the client's followed list unchanged at one account.
        assertEquals(1, service.getSubscribedOfficialAccounts().size());

        // The follow is made on the backend side only. The client learns of it through sync, which
        // follows() polls for.
        groups.followOfficialAccount(news, BackendRule.ACCOUNT);
        backend.await(() -> follows(service, news));
        shown = listed();
        assertEquals(2, shown.size());
        assertTrue(shown.contains("TT News") && shown.contains("TT Help"));
    }

    /** An account whose config has auto-reply on is stored in off_acct and read back with it on. */
    @Test
    public void storedAccountKeepsAutoReply() {
        // Only account and officialConfig are set. The round trip through toContentValues and
        // fromCursor must keep the config's autoReply flag.
        OfficialAccount account = new OfficialAccount();
        account.account = "900001@public";
        account.officialConfig = new OfficialAccountConfig();
        account.officialConfig.autoReply = true;
        // create(null) opens an in-memory database, so each run starts with an empty off_acct
        // table built from OffAcctTable's own SQL.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(new OffAcctTable().createTableSQL());
        db.insert("off_acct", null, OfficialAccountInfoHelper.toContentValues(account));
        Cursor row = db.rawQuery("SELECT * FROM off_acct", null);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed insert
        // shows up here as no first row.
        assertTrue(row.moveToFirst());
        assertTrue(OfficialAccountInfoHelper.fromCursor(row).officialConfig.autoReply);
        row.close();
    }

    /**
     * The chat with an account that has a menu shows its entries. "Latest" asks for the newest
     * message (cmd 184): with nothing published the backend refuses and the chat stays empty;
     * once the account published two texts (which reached the user), it hands out the newest one
     * again. "More" opens its sub-menu, whose "About" shows its text and "Site" opens its address;
     * the keyboard button brings the input bar back.
     */
    @Test
    public void chatMenuAsksForTheNewestMessage() throws Exception {
        GroupBackend groups = backend.server().getState().groups();
        int news = groups.addOfficialAccount("TT News", "Daily news", BackendRule.ACCOUNT);
        // Two top-level entries, the second with two children. The assertion after login checks
        // that exactly the two top-level entries reached the client's config.
        groups.setOfficialMenu(news, entry("Latest", 2, ""),
                entry("More", 0, "", entry("Site", 1, "https://news.example/"), entry("About", 3, "TT News, daily for players")));
        OfficialAccountService service = ManagerProxy.getManager(OfficialAccountService.class);
        logIn(service, 1);
        assertEquals(2, service.getOfficialAccountInfo(news + "@public").officialConfig.menuItems.size());

        // the chat as the list opens it
        OfficialAccountActivity list = Screens.show(OfficialAccountActivity.class,
                new Intent(app, OfficialAccountActivity.class), opened);
        Screens.idle(100);
        ListView rows = Screens.find(list, OfficialAccountFragment.class).listView;
        // Skips rows that are not Contact instances to find the first account row, which is the
        // news account since only one is followed. The loop has no bound, so it needs a Contact
        // row to exist.
        int row = 0;
        while (!(rows.getItemAtPosition(row) instanceof Contact)) {
            row++;
        }
        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, row);
        // Unlike the first test, the started intent is shown as a real ChattingActivity. The
        // longer idle gives its menu fragment time to attach.
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        ChattingOffacctMenuFragment menu = Screens.find(chat, ChattingOffacctMenuFragment.class);
        View bar = menu.getView();
        // With a menu, the menu bar replaces the input bar.
        assertEquals(View.GONE, chat.findViewById(R.id.chatting_bottom_rel).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Latest", Screens.text(menu, R.id.menu_title_1));
        assertEquals("More", Screens.text(menu, R.id.menu_title_2));
        // With only two top-level entries the third slot is hidden, and only the entry with
        // children shows a badge.
        assertEquals(View.GONE, bar.findViewById(R.id.menu_item_3).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.badge_1).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.badge_2).getVisibility());

        // nothing published yet
        assertTrue(bar.findViewById(R.id.menu_item_1).performClick());
        backend.await(() -> chat.findViewById(R.id.chatting_loading_new_message_ll).getVisibility() == View.GONE);
        assertEquals(0, chat.messageAdapter.getCount());

        groups.publishOfficial(news, "Patch 1.2 is out");
        groups.publishOfficial(news, "Weekend event");
        // Both texts reach the open chat before the entry is tapped again, so the newest one comes
        // back as a third message at index 2.
        backend.awaitSynced(() -> chat.messageAdapter.getCount() == 2);
        assertTrue(bar.findViewById(R.id.menu_item_1).performClick());
        backend.await(() -> chat.messageAdapter.getCount() == 3);
        // Index 2 is the newest text handed out again, and its sender is the account itself.
        assertEquals("Weekend event", chat.messageAdapter.getMessage(2).content);
        assertEquals(news + "@public", chat.messageAdapter.getMessage(2).senderAccount);
        assertEquals(View.GONE, chat.findViewById(R.id.chatting_loading_new_message_ll).getVisibility());
        Screens.snapshot(chat, new File("target/shots/official_account_chat.png"));

        assertTrue(bar.findViewById(R.id.menu_item_2).performClick());
        Screens.idle(100);
        // The sub-menu is a PopupWindow, read from the application's shadow as the latest popup
        // shown.
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertTrue(more.isShowing());
        Screens.snapshot(chat, more.getContentView(), new File("target/shots/official_account_submenu.png"));
        TextView about = Screens.withText(more.getContentView(), "About");
        assertNotNull(Screens.withText(more.getContentView(), "Site"));
        assertTrue(about.performClick());
        Screens.idle(100);
        // Choosing a sub-entry closes the popup first, then shows the entry's text in an
        // AlertDialogFragment.
        assertFalse(more.isShowing());
        AlertDialogFragment text = Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFragment.class);
        assertTrue(text.getDialog().isShowing());
        assertNotNull(Screens.withText(text.getDialog().getWindow().getDecorView(), "TT News, daily for players"));
        text.dismiss();
        // "Site" opens its address in the app's web page
        assertTrue(bar.findViewById(R.id.menu_item_2).performClick());
        Screens.idle(100);
        // The same PopupWindow is shown again, so its content view, held from before, still finds
        // the "Site" row.
        assertTrue(Screens.withText(more.getContentView(), "Site").performClick());
        Intent web = Screens.nextStarted();
        assertEquals(TTWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The address from the menu data arrives unchanged as the string extra under the app's url
        // key.
        assertEquals("https://news.example/", web.getStringExtra("com.rennonix.ga.extra.url"));

        // The keyboard button swaps the bars back: the input bar is visible, the menu frame is
        // hidden, and the button that returns to the menu is shown.
        assertTrue(bar.findViewById(R.id.menu_btn).performClick());
        Screens.idle(500);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatting_bottom_rel).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.chatting_offacct_menu_fl).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatting_offacct_menu_btn_ll).getVisibility());
    }
}
