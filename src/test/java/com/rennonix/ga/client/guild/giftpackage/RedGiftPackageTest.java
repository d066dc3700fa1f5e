package com.rennonix.ga.client.guild.giftpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.contact.SelectContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildGiftManageOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.model.im.extend.RedPackageMessage;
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
import standin.backend.GiftBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.ChatListApi;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.MessageHelper;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Red gift packages of the guild's depot, sent into a chat, drawn by the guild's
 * members, and who drew them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedGiftPackageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GiftBackend gifts;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;
    private GiftBackend.Pkg starter;

    /** 星河 (王者荣耀) has me, Bob and Carol, my friends; its depot holds 5 serials of the starter package. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        Screens.resetStatic(NewGiftFragment.class, "lastClickTime", 0L);
        BackendState state = backend.server().getState();
        int kings = state.homeShortcuts.addGame("王者荣耀");
        me = state.findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10002");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10003");
        gifts = state.gifts;
        starter = gifts.addPackage(kings, "新手礼包", "金币x100", 0, 10);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * I chair 星河; Bob and Carol wrote to me. From the guild management's gift section the depot
     * lists the starter package (5 left). Its send dialog offers all 5; a count of 0 (mistake)
     * leaves sending off; 2 opens the confirm screen (2份), which picks from my recent chats:
     * Bob's. The backend keeps a red gift package of 2 (3 left in the depot) and Bob's chat gets
     * the red gift message naming it; my chat with Bob opens and shows the card, sent by me.
     */
    @Test
    public void sendsARedGiftFromTheDepotIntoAChat() throws Exception {
        starRiver = backend.server().getState().homeShortcuts.createGuild(me, "星河", "一起开黑", starter.gameId);
        backend.server().getState().homeShortcuts.join(starRiver, bob);
        backend.server().getState().homeShortcuts.join(starRiver, carol);
        gifts.approve(gifts.applyAs(me, starter), 5);
        backend.server().chat().sendAs("tt10002", BackendRule.ACCOUNT, 1, "今晚开黑吗", null);
        backend.server().chat().sendAs("tt10003", BackendRule.ACCOUNT, 1, "在吗", null);
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN
                && ManagerProxy.getManager(ChatListApi.class).getChatList().size() >= 2);
        GuildManageActivity manage = Screens.openRoute("tt://guildManager", GuildManageActivity.class, opened);
        View section = Screens.find(manage, GuildGiftManageOverFragment.class).getView();
        assertTrue(section.findViewById(R.id.guild_rights_manage_gift_give_layout).performClick());

        // the depot
        GuildGiftPackageDepotActivity depot = Screens.show(GuildGiftPackageDepotActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> depot.adapter.getCount() == 1);
        Screens.idle(300);
        ListView list = (ListView) depot.findViewById(R.id.gift_pkg_depot_list);
        View row = list.getChildAt(0);
        assertEquals("新手礼包", text(row, R.id.pkg_name));
        assertEquals("5", text(row, R.id.left_count));
        Screens.snapshot(depot, new File("target/shots/gift_depot.png"));
        assertTrue(row.findViewById(R.id.btn_send_red_gift_pkg).performClick());
        Screens.idle(300);

        // the send dialog: 0 and a count past int (mistakes), then 2
        DialogSendRedGift send = Screens.find(depot, DialogSendRedGift.class);
        EditText amount = (EditText) send.getView().findViewById(R.id.redgift_amount);
        View sendButton = send.getView().findViewById(R.id.cancel_button);
        assertEquals("5", amount.getText().toString());
        amount.setText("99999999999");
        assertFalse(sendButton.isEnabled());
        amount.setText("0");
        assertFalse(sendButton.isEnabled());
        amount.setText("2");
        assertTrue(sendButton.isEnabled());
        Screens.snapshot(send, new File("target/shots/gift_send_dialog.png"));
        assertTrue(sendButton.performClick());

        // the confirm screen, then the recent chats
        SendGuildRedGiftPackageActivity confirm = Screens.show(SendGuildRedGiftPackageActivity.class, Screens.nextStarted(), opened);
        assertEquals("2" + confirm.getString(R.string.unit_gift), text(confirm.getWindow().getDecorView(), R.id.gift_count));
        Screens.snapshot(confirm, new File("target/shots/gift_send_confirm.png"));
        assertTrue(confirm.findViewById(R.id.exchange_button).performClick());
        SelectContactActivity chats = Screens.show(SelectContactActivity.class, Screens.nextStarted(), opened);
        SelectContactFragment picker = Screens.find(chats, SelectContactFragment.class);
        backend.await(() -> picker.adapter.getCount() >= 2);
        ListView contacts = picker.listView;
        int bobRow = -1;
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            Object item = contacts.getAdapter().getItem(i);
            if (item instanceof unnamed.Contact && "tt10002".equals(((unnamed.Contact) item).getAccount())) {
                bobRow = i;
            }
        }
        assertTrue(bobRow >= 0);
        assertTrue(contacts.performItemClick(contacts.getAdapter().getView(bobRow, null, contacts), bobRow, bobRow));
        Screens.idle(300);
        ItemInfoDialogFragment<?> ask = Screens.find(chats, ItemInfoDialogFragment.class);
        assertTrue(ask.getView().findViewById(R.id.btn_pos).performClick());

        // the chat opens; the red gift reaches Bob
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tt10002", chat.getStringExtra("account"));
        backend.await(() -> gifts.reds().size() == 1);
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(chats.getString(R.string.send_gift_success), ShadowToast.getTextOfLatestToast());
        GiftBackend.RedPackage red = gifts.reds().get(0);
        assertEquals(3, gifts.left(starRiver, starter));
        List<ChatBackend.Message> toBob = backend.server().chat().messagesTo("tt10002");
        ChatBackend.Message last = toBob.get(toBob.size() - 1);
        assertEquals(BackendRule.ACCOUNT, last.from);
        RedPackageMessage card = (RedPackageMessage) MessageHelper.parseExtendedMessage(last.content);
        assertEquals(starter.id, card.getGiftId());
        assertEquals(red.id, card.getRedPackageId());
        assertEquals("新手礼包", card.getGiftTitle());
        assertNotNull(card.getContent());

        // my chat with Bob shows the card I sent after his message
        ChattingActivity mine = Screens.show(ChattingActivity.class, chat, opened);
        backend.await(() -> mine.messageAdapter.getCount() == 2);
        assertEquals(BackendRule.ACCOUNT, ((unnamed.ChatMessage) mine.messageAdapter.getItem(1)).senderAccount);
        assertNotNull(Screens.withText(mine.messageAdapter.getView(1, null, mine.messageList), "新手礼包"));
    }

    /** The view of the tree whose click listener is of the type, or null. */
    private static View clickable(View v, Class<?> listener) {
        if (listener.isInstance(org.robolectric.Shadows.shadowOf(v).getOnClickListener())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) v).getChildAt(i), listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Bob chairs 星河 (me, Carol) and sends a red gift of 2 into our chat; Carol draws one. Its
     * card in my chat with Bob opens the draw page (1 of 2 left); a second page of it opens through
     * the red package route (BlankActivity, UI.REDPACKAGE). Drawing on the first shows the serial
     * the backend handed me; drawing again on the second (mistake) is refused. The fetch list
     * shows Carol and me, 2 of 2.
     */
    @Test
    public void drawsARedGiftOnceAndSeesWhoFetched() throws Exception {
        starRiver = backend.server().getState().homeShortcuts.createGuild(bob, "星河", "一起开黑", starter.gameId);
        backend.server().getState().homeShortcuts.join(starRiver, me);
        backend.server().getState().homeShortcuts.join(starRiver, carol);
        gifts.approve(gifts.applyAs(bob, starter), 3);
        assertEquals(BackendState.OK, gifts.sendRedAs(bob, starter, 2, BackendRule.ACCOUNT));
        GiftBackend.RedPackage red = gifts.reds().get(0);
        assertEquals(BackendState.OK, gifts.drawAs(carol, red));
        HomeActivity home = backend.logInToHome(opened);
        backend.await(() -> ManagerProxy.getManager(ChatListApi.class).getUnreadCount("tt10002") == 1);
        NavigationUtil.startChattingActivityWithAccount(home, "tt10002");
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> chat.messageAdapter.getCount() == 1);
        View card = chat.messageAdapter.getView(0, null, chat.messageList);
        assertNotNull(Screens.withText(card, "新手礼包"));
        assertTrue(clickable(card, Class.forName("unnamed.ExtendedClickListener")).performClick());

        RedGiftPackageDetailActivity first = Screens.show(RedGiftPackageDetailActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> first.detail != null && first.detail.senderAccount.equals("tt10002"));
        Screens.idle(300);
        assertEquals(first.getString(R.string.red_gift_left_count, 1, 2), text(first.getWindow().getDecorView(), R.id.title_desc));
        RedGiftPackageFragment draw = Screens.find(first, RedGiftPackageFragment.class);
        Screens.snapshot(first, new File("target/shots/red_gift_draw.png"));

        // the same red gift through the red package route
        NavigationUtil.startRedPackageChatActivity(home, starter.id, red.id, "tt10002");
        Screens.show(BlankActivity.class, Screens.nextStarted(), opened);
        RedGiftPackageDetailActivity second = Screens.show(RedGiftPackageDetailActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> second.detail != null && second.detail.redGiftPackageId == red.id);
        Screens.idle(300);

        assertTrue(draw.getView().findViewById(R.id.draw_button).performClick());
        backend.await(() -> Screens.fragment(first.getSupportFragmentManager(), DrawRedGiftPackageFragment.class) != null);
        Screens.idle(300);
        String serial = gifts.serialsOf(me).get(0);
        DrawRedGiftPackageFragment drawn = Screens.find(first, DrawRedGiftPackageFragment.class);
        assertEquals(serial, text(drawn.getView(), R.id.gift_package_serial));
        assertEquals(first.getString(R.string.red_gift_left_count, 0, 2), text(first.getWindow().getDecorView(), R.id.title_desc));
        Screens.snapshot(first, new File("target/shots/red_gift_drawn.png"));

        // the second page may have opened on the cached detail; its own answer, which came before
        // the draw's, put a new draw page in its place
        RedGiftPackageFragment drawAgain = Screens.find(second, RedGiftPackageFragment.class);
        ShadowToast.reset();
        assertTrue(drawAgain.getView().findViewById(R.id.draw_button).performClick());
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("你已经抢过这个红包了"));
        assertEquals(java.util.Arrays.asList("tt10003", BackendRule.ACCOUNT), gifts.drawers(red));
        assertEquals(java.util.Arrays.asList(serial), gifts.serialsOf(me));

        // who fetched
        assertTrue(first.findViewById(R.id.title_desc).performClick());
        RedGiftPackageFetchDetailActivity fetched = Screens.show(RedGiftPackageFetchDetailActivity.class, Screens.nextStarted(), opened);
        RedGiftPackageFetchDetailFragment list = Screens.find(fetched, RedGiftPackageFetchDetailFragment.class);
        backend.await(() -> RedGiftPackageFetchDetailFragment.getAdapter(list).getCount() == 2);
        Screens.idle(300);
        assertEquals("tt10003", RedGiftPackageFetchDetailFragment.getAdapter(list).getUser(0).account);
        assertEquals(BackendRule.ACCOUNT, RedGiftPackageFetchDetailFragment.getAdapter(list).getUser(1).account);
        assertEquals("2/2", text(list.getView(), R.id.total_count));
        assertEquals(fetched.getString(R.string.red_package_fetch_const, 2), text(list.getView(), R.id.count_text));
        Screens.snapshot(fetched, new File("target/shots/red_gift_fetched.png"));
    }
}
