package com.rennonix.ga.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.chatting.ChattingActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Chats that sync brings from two other accounts list on home tab 0 with their unread
 * counts; a tap opens the chat, a long press pins or deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationListTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Bob sends two messages and Carol one: home tab 0 lists both chats, newest first, with their
     * last message and unread count. A tap opens Bob's chat, which reads it; blanks left typed
     * there are no draft, a text is; a long press pins Carol's chat to the top, another deletes Bob's.
     */
    @Test
    public void syncedChatsListWithUnreadCounts() throws Exception {
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Carol");
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin());
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "hello Alice", null);
        backend.await(() -> chats.getUnreadCount("tt10002") == 1);
        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "are you there?", null);
        backend.await(() -> chats.getUnreadCount("tt10002") == 2);
        Thread.sleep(1000);
        backend.server().chat().sendAs("tt10003", BackendRule.ACCOUNT, 1, "hi from Carol", null);
        backend.await(() -> chats.getUnreadCount("tt10003") == 1);

        IntentActionUtil.sendBlankToHomeAction(app);
        Screens.show(BlankActivity.class, Screens.nextStarted(), shown);
        HomeActivity home = Screens.show(HomeActivity.class, Screens.nextStarted(), shown);
        Screens.idle(500);
        MessageFragment fragment = Screens.fragment(
                Screens.find(home, MessageMainFragment.class).getChildFragmentManager(), MessageFragment.class);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("hi from Carol", row(list, 0, R.id.chat_list_summary));
        assertEquals("are you there?", row(list, 1, R.id.chat_list_summary));
        assertEquals(2, fragment.adapter.getChatItem(1).order);
        assertEquals(3, fragment.adapter.getTotalUnread());
        Screens.snapshot(home, new File("target/shots/conversation-list.png"));

        // a tap opens Bob's chat, which reads his messages; a text left typed there is its draft
        assertTrue(list.performItemClick(list.getChildAt(1), 1, 1));
        Intent open = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tt10002", open.getStringExtra("account"));
        ChattingActivity chat = Screens.show(ChattingActivity.class, open, shown);
        backend.await(() -> chats.getUnreadCount("tt10002") == 0);
        // blanks left in the input are no draft
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("   ");
        shown.remove(0).pause().stop().destroy();
        Screens.idle(500);
        assertEquals("are you there?", row(list, 0, R.id.chat_list_summary));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.chat_list_tag).getVisibility());
        assertEquals(0, fragment.adapter.getChatItem(0).order);
        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), shown);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("call me");
        shown.remove(0).pause().stop().destroy();
        Screens.idle(500);
        assertEquals("call me", row(list, 0, R.id.chat_list_summary));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.chat_list_tag).getVisibility());

        // long press on Carol's chat: pin it; it goes back above Bob's
        assertEquals("tt10003", fragment.adapter.getChatItem(1).account);
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1));
        Screens.idle(300);
        MessageLongClickDialog menu = Screens.fragment(home.getSupportFragmentManager(), MessageLongClickDialog.class);
        assertTrue(menu.getView().findViewById(R.id.message_long_click_menu_ding).performClick());
        Screens.idle(300);
        assertEquals("tt10003", fragment.adapter.getChatItem(0).account);
        // long press on Bob's chat: delete it with its messages
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1));
        Screens.idle(300);
        menu = Screens.fragment(home.getSupportFragmentManager(), MessageLongClickDialog.class);
        assertEquals("tt10002", menu.account);
        assertTrue(menu.getView().findViewById(R.id.message_long_click_menu_delete).performClick());
        Screens.idle(300);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("tt10003", fragment.adapter.getChatItem(0).account);
        assertNull(Screens.fragment(home.getSupportFragmentManager(), MessageLongClickDialog.class));
    }

    /**
     * Two friends write before the login: Rex more texts than one sync page holds, then Quinn two.
     * Each row shows the friend's nickname once the contacts are synced, not his account.
     */
    @Test
    public void friendsWritingBeforeLoginShowTheirNicknames() throws Exception {
        backend.server().addAccount("tt20003", "13800000023", "pw", "Rex");
        backend.server().addAccount("tt20004", "13800000024", "pw", "Quinn");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt20003");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt20004");
        for (int i = 1; i <= 23; i++) {
            backend.server().chat().sendAs("tt20003", BackendRule.ACCOUNT, 1, "text " + i, null);
        }
        backend.server().chat().sendAs("tt20004", BackendRule.ACCOUNT, 1, "hi", null);
        backend.server().chat().sendAs("tt20004", BackendRule.ACCOUNT, 1, "still there?", null);
        backend.forgetSyncKeys();
        HomeActivity home = backend.logInToHome(shown);
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.await(() -> chats.getUnreadCount("tt20003") == 23 && chats.getUnreadCount("tt20004") == 2);
        MessageFragment fragment = Screens.fragment(
                Screens.find(home, MessageMainFragment.class).getChildFragmentManager(), MessageFragment.class);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // the two rows are renewed in the same second: either may come first
        backend.await(() -> list.getAdapter().getCount() == 2 && new HashSet<String>(Arrays.asList("Quinn", "Rex"))
                .equals(new HashSet<String>(Arrays.asList(row(list, 0, R.id.chat_list_name), row(list, 1, R.id.chat_list_name)))));
    }
}
