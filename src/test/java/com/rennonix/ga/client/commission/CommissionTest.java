/*
 * Seeds two guilds on the backend server, pushes two notices from the chairman service account,
 * and drives the app from its chat list into CommissionActivity. After each push, the server's
 * recipient count and the client's unread count for the service account are checked. The service
 * account's chat row is then clicked, and the intent it starts is shown as the commission screen.
 * Its badge and tab states are checked on the first page. The second tab is opened to list and
 * read the messages, and back on the first tab the badge is hidden.
 */
package com.rennonix.ga.client.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.client.message.MessageMainFragment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.CommissionBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.ChatListApi;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The chairman commission screen, opened from the chat list's chairman service item: the
 * commission page and the service account's messages, with its unread badge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommissionTest {

    /**
     * Gives the test its backend server, the main account's constants and await, which polls a
     * condition until it holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Screens.show is passed this list for every screen it opens, and closeScreens hands the list
     * to Screens.close after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** I chair 星河 (with Carol); Bob chairs 晨曦. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        // The account behind BackendRule.PHONE creates and so chairs the first guild, and tt10003
        // only joins it. tt10002 creates the second guild, which gives exactly two chairmen.
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(
                backend.server().getState().findAccount(BackendRule.PHONE), "星河", "一起开黑");
        guilds.join(starRiver, backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"));
        guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"), "晨曦", "");
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /**
     * The service account writes twice to the chairmen (Bob and me, not Carol): its chat item
     * opens the commission screen with a badge of 2 on the first tab; the second tab shows both
     * messages and reads them, and the badge goes.
     */
    @Test
    public void chairmanServiceMessagesShowUnderTheSecondTab() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        // tellChairmen returns how many accounts it reached: 2 here, the two chairmen, while the
        // member tt10003 gets nothing, as checked below. Waiting for an unread count of 1 before
        // the second notice makes the count move 1 and then 2.
        assertEquals(2, CommissionBackend.tellChairmen(backend.server().getState(), "本周公会佣金已结算"));
        backend.await(() -> chats.getUnreadCount(CommissionBackend.ACCOUNT) == 1);
        assertEquals(2, CommissionBackend.tellChairmen(backend.server().getState(), "请查看会长任务"));
        backend.await(() -> chats.getUnreadCount(CommissionBackend.ACCOUNT) == 2);
        assertEquals(0, chats.getUnreadCount("tt10003"));
        Screens.idle(500);

        // The chat list lives in MessageFragment, under the home screen's MessageMainFragment, and
        // is found through that fragment's child fragment manager.
        MessageFragment list = Screens.fragment(
                Screens.find(home, MessageMainFragment.class).getChildFragmentManager(), MessageFragment.class);
        ListView rows = (ListView) list.getView().findViewById(android.R.id.list);
        // Scans every row and keeps the last one whose account is the service account. item stays
        // -1 if none matches, which the assert below rejects.
        int item = -1;
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (CommissionBackend.ACCOUNT.equals(list.adapter.getChatItem(i).account)) {
                item = i;
            }
        }
        assertTrue(item >= 0);
        // getChildAt takes the adapter position as the child index, which matches while the list
        // shows from its first row.
        assertTrue(rows.performItemClick(rows.getChildAt(item), item, item));
        // The row click starts an intent, which is taken from Screens.nextStarted and shown as
        // CommissionActivity.
        CommissionActivity page = Screens.show(CommissionActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        TextView badge = (TextView) page.findViewById(R.id.red_point_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge text equals the unread count of 2 that was reached before the screen opened.
        assertEquals("2", badge.getText().toString());
        // The enabled state of the tab texts marks the current page: on opening the left is
        // enabled and the right is not, and the right becomes enabled after its tab is clicked.
        assertTrue(page.findViewById(R.id.commission_main_activity_left_tab_text).isEnabled());
        assertFalse(page.findViewById(R.id.commission_main_activity_right_tab_text).isEnabled());
        assertNotNull(Screens.find(page, CommissionInfoFragment.class));
        Screens.snapshot(page, new File("target/shots/commission.png"));

        assertTrue(page.findViewById(R.id.commission_main_activity_right_tab).performClick());
        Screens.idle(500);
        assertEquals(1, page.viewPager.getCurrentItem());
        assertTrue(page.findViewById(R.id.commission_main_activity_right_tab_text).isEnabled());
        GuildChairmanServiceMessageFragment messages = Screens.find(page, GuildChairmanServiceMessageFragment.class);
        // The messages load after the tab opens, so the list size is polled until both notices are
        // there.
        backend.await(() -> GuildChairmanServiceMessageFragment.getDisplayMessages(messages).size() == 2);
        Screens.idle(500);
        Screens.snapshot(page, new File("target/shots/commission-messages.png"));
        ListView shown = GuildChairmanServiceMessageFragment.getListView(messages);
        assertNotNull(Screens.withText(shown, "本周公会佣金已结算"));
        assertNotNull(Screens.withText(shown, "请查看会长任务"));
        // Showing the messages brings the service account's unread count to 0, which is why the
        // badge is gone when the first tab shows again.
        backend.await(() -> chats.getUnreadCount(CommissionBackend.ACCOUNT) == 0);

        // back on the first tab the badge is gone
        assertTrue(page.findViewById(R.id.commission_main_activity_left_tab).performClick());
        Screens.idle(300);
        assertEquals(0, page.viewPager.getCurrentItem());
        assertEquals(View.GONE, badge.getVisibility());
    }
}
