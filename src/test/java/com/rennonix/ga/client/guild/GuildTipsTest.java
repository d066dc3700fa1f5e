/*
 * Robolectric test of the guild-assistant chat as the chairman sees it. The test drives events on
 * the backend side: applications to a guild that requires verification, a member kick, and
 * messages pushed as the assistant. It then reads the matching rows in ChattingActivity through
 * the row helper. Taps on a row's approve and reject buttons are checked against both the row's
 * panels and the backend: guild membership, pending applications and the messages sent to each
 * applicant. Waits on unread counts and adapter counts keep the backend events and the client's
 * view in step.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.ChatBackend;
import standin.backend.GuildManageBackend;
import standin.backend.GuildMemberBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.ChatListApi;
import unnamed.ChatMessage;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * What the guild assistant tells the chairman in chat (applications with their approve and
 * decline buttons, a kicked member, a notice and a tip) and what the buttons do to the application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildTipsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every controller opened during a test; closeScreens closes them after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend guilds;
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;
    private BackendState.Account dave;
    private BackendState.Account erin;
    private BackendState.Account frank;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // The guild store that the test mutates directly; each test creates its own guilds in the
        // test body.
        guilds = backend.server().getState().homeShortcuts;
        // The logged-in account, looked up by BackendRule.PHONE; the test makes it chairman of 星河
        // and later expects it as the handler of the kick.
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        erin = backend.server().addAccount("tt10005", "13800000005", "pw5", "Erin");
        frank = backend.server().addAccount("tt10006", "13800000006", "pw6", "Frank");
        // The assistant account is registered under GuildManageBackend.ASSISTANT with no phone.
        // Its chat, unread count and messages are all keyed by that account name.
        backend.server().addAccount(GuildManageBackend.ASSISTANT, null, "pw", "公会助手");
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The row the chat shows for the sender's message of the type, scrolled into view. */
    private static View row(ChattingActivity chat, String sender, int type) {
        // Walks the adapter's messages in order and stops at the first one that matches both
        // sender and type.
        for (int position = 0; position < chat.messageAdapter.getCount(); position++) {
            ChatMessage m = chat.messageAdapter.getMessage(position);
            if (m.senderAccount.equals(sender) && m.msgType == type) {
                // List positions count header views before adapter items. For example, with one
                // header a message at adapter position 2 is list item 3; setSelection scrolls it
                // on screen.
                int item = position + chat.messageList.getHeaderViewsCount();
                chat.messageList.setSelection(item);
                Screens.idle(100);
                // getChildAt takes an index among visible children, so the first visible position
                // is subtracted. If item 3 is shown with first visible 1, the row is child 2.
                return chat.messageList.getChildAt(item - chat.messageList.getFirstVisiblePosition());
            }
        }
        // Fails the test instead of returning null when the chat has no such message.
        throw new AssertionError("no message of " + sender + " type " + type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * I chair 星河, which verifies: Bob, Carol and Frank apply, and the assistant's chat shows the
     * applications with their messages. Carol joined Erin's 晨曦 meanwhile: approving her is
     * refused and her row keeps its buttons. Bob approved: he is a member, his row says agreed and
     * the assistant tells him (type 19); Frank declined: no member, his row says declined and he
     * hears it. Kicking Dave brings a kickout row naming me as the handler; a notice (type 21) and
     * a tip (type 12) show as theirs.
     */
    @Test
    public void assistantTipsShowAndButtonsHandleApplications() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "一起开黑");
        // Verification is switched on so that applications are routed to the chairman through the
        // assistant rather than joining directly.
        starRiver.needVerify = true;
        // This member is added only so the kick near the end has someone to remove.
        guilds.join(starRiver, dave);
        HomeShortcutBackend.Guild dawn = guilds.createGuild(erin, "晨曦", "");
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // The test waits until the client knows the logged-in account is chairman before any
        // application arrives.
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN);
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        GuildManageBackend manage = backend.server().getState().guildManage;
        // Each apply is followed by a wait for the assistant's unread count to reach 1, 2 and then
        // 3. This way every application message reaches the client before the next one is sent.
        manage.apply(starRiver, bob, "我想加入");
        backend.await(() -> chats.getUnreadCount(GuildManageBackend.ASSISTANT) == 1);
        manage.apply(starRiver, carol, "带我一个");
        backend.await(() -> chats.getUnreadCount(GuildManageBackend.ASSISTANT) == 2);
        manage.apply(starRiver, frank, "");
        backend.await(() -> chats.getUnreadCount(GuildManageBackend.ASSISTANT) == 3);
        // The second applicant joins another guild after applying, which makes her pending
        // application to 星河 stale before it is approved.
        guilds.join(dawn, carol);

        NavigationUtil.startChattingActivityWithAccount(home, GuildManageBackend.ASSISTANT);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        // Exactly the three application messages must be in the chat before rows are read.
        backend.await(() -> chat.messageAdapter.getCount() == 3);
        Screens.idle(500);
        // The applicant's row is the message sent under the applicant's account with type 17; its
        // apply_message view holds the text given to manage.apply.
        View bobRow = row(chat, bob.account, 17);
        assertEquals("我想加入", text(bobRow, R.id.apply_message));
        assertEquals("Bob (ID: tt10002)", text(bobRow, R.id.chat_item_msg_title));
        View carolRow = row(chat, carol.account, 17);
        assertEquals("带我一个", text(carolRow, R.id.apply_message));

        assertTrue(carolRow.findViewById(R.id.approve_button).performClick());
        // Approving the stale application fails. The test waits for a toast whose text contains
        // -500, then checks that she is still in the other guild, that her application is gone
        // from 星河, and that her buttons stay shown.
        backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("-500"));
        assertEquals(dawn.id, carol.guildId);
        assertFalse(starRiver.applications.containsKey(carol.uid));
        assertEquals(View.VISIBLE, carolRow.findViewById(R.id.actions_panel).getVisibility());

        // The row is looked up again instead of reusing bobRow, because the scrolling inside row()
        // can rebind list child views to other positions.
        View bobRow2 = row(chat, bob.account, 17);
        assertTrue(bobRow2.findViewById(R.id.approve_button).performClick());
        // The approve is done once the row's result panel turns visible. At that point the
        // applicant holds ROLE_MEMBER in 星河 and the actions panel is gone.
        backend.await(() -> bobRow2.findViewById(R.id.result_panel).getVisibility() == View.VISIBLE);
        assertEquals(HomeShortcutBackend.ROLE_MEMBER, GuildMemberBackend.role(starRiver, bob));
        assertEquals(View.GONE, bobRow2.findViewById(R.id.actions_panel).getVisibility());
        assertEquals(chat.getString(R.string.guild_asst_agreed), text(bobRow2, R.id.state_text));
        // The backend's chat store must hold exactly one message to the approved applicant, of
        // type 19, whose content names the guild he joined.
        List<ChatBackend.Message> toBob = backend.server().chat().messagesTo(bob.account);
        assertEquals(1, toBob.size());
        assertEquals(19, toBob.get(0).type);
        assertTrue(toBob.get(0).content, toBob.get(0).content.contains("你已加入公会 星河"));

        View frankRow = row(chat, frank.account, 17);
        assertTrue(frankRow.findViewById(R.id.reject_button).performClick());
        // A reject also removes the application, gives no role (0 from GuildMemberBackend.role)
        // and sends the applicant a message containing 拒绝.
        backend.await(() -> frankRow.findViewById(R.id.result_panel).getVisibility() == View.VISIBLE);
        assertFalse(starRiver.applications.containsKey(frank.uid));
        assertEquals(0, GuildMemberBackend.role(starRiver, frank));
        assertEquals(chat.getString(R.string.guild_asst_rejected), text(frankRow, R.id.state_text));
        assertTrue(backend.server().chat().messagesTo(frank.account).get(0).content.contains("拒绝"));

        List<Long> kicked = new ArrayList<Long>();
        // deleteGuildMember takes a list of longs, so the member's uid is widened before it is
        // added.
        kicked.add((long) dave.uid);
        guild.deleteGuildMember(kicked, null);
        // The kick adds one assistant message to the chat, making four rows.
        backend.await(() -> chat.messageAdapter.getCount() == 4);
        // The type-21 message carries a JSON body whose title and desc fields are read back from
        // the notice row below.
        backend.server().chat().sendAs(GuildManageBackend.ASSISTANT, BackendRule.ACCOUNT, 21,
                "{\"title\":\"礼包奖励\",\"content\":\"Bob 领到了礼包\",\"desc\":\"每周礼包\",\"accountAlias\":\"tt10002\"}", null);
        backend.server().chat().sendAs(GuildManageBackend.ASSISTANT, BackendRule.ACCOUNT, 12, "", null);
        // The notice and the tip together bring the chat to six messages, and the test waits for
        // all of them before reading rows.
        backend.await(() -> chat.messageAdapter.getCount() == 6);
        Screens.idle(500);
        // The approved application was removed from the pending map as well, not only the rejected
        // one.
        assertFalse(starRiver.applications.containsKey(bob.uid));
        View kickRow = row(chat, dave.account, 28);
        assertEquals("Dave(tt10004)", text(kickRow, R.id.chat_item_msg_title));
        // The kick row names the kicked member in its title and the logged-in account as the
        // second action text.
        assertEquals("Alice(tt10001)", text(kickRow, R.id.chat_item_msg_action2));
        View notifyRow = row(chat, GuildManageBackend.ASSISTANT, 21);
        assertEquals("礼包奖励", text(notifyRow, R.id.chat_item_asst_title));
        assertEquals("每周礼包", text(notifyRow, R.id.reward_desc_text));
        assertFalse(text(notifyRow, R.id.chat_item_asst_time), text(notifyRow, R.id.chat_item_asst_time).contains("1970"));
        // The type-12 message is sent with empty content; its row still shows the
        // kt_user_select_kicked_out string.
        assertEquals(chat.getString(R.string.kt_user_select_kicked_out),
                text(row(chat, GuildManageBackend.ASSISTANT, 12), R.id.guild_tip_text));
        Screens.snapshot(chat, new File("target/shots/guild-tips.png"));
    }
}
