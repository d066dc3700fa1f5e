package com.rennonix.ga.client.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.contact.InterestGroupContactActivity;
import com.rennonix.ga.client.guild.broadcast.ActGuildBroadcast;
import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.group.GroupBulletinInfo;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendState;
import standin.backend.BulletinBackend;
import standin.backend.InterestGroupBackend;
import unnamed.AccountService;
import unnamed.GroupBulletinApi;
import unnamed.INetworkManager;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.UriRouter;

/**
 * The bulletins of an interest group against the stand-in backend:
 * the bar in the group's chat, publishing from the chat, the list and deleting from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BulletinTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private InterestGroupBackend groups;
    private BulletinBackend bulletins;
    private BackendState.Account me;
    private BackendState.Account bob;
    private int game;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        backend.forgetSyncKeys();
        BackendState state = backend.server().getState();
        game = state.homeShortcuts.addGame("王者荣耀");
        groups = state.interestGroups;
        bulletins = state.bulletins;
        me = state.findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Logs in; the sync brings the account's groups and their newest bulletins. */
    private void logIn(InterestGroupBackend.Group group) throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin() && !ManagerProxy.getManager(INetworkManager.class).isSyncingBack()
                && ManagerProxy.getManager(InterestGroupService.class).isMyGroupMember(group.account()));
    }

    /** My interest groups (route interestgroupcontact): a tap on the group opens its chat. */
    private ChattingActivity openChat(InterestGroupBackend.Group group) throws Exception {
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openUri(linking, Uri.parse("tt://interestgroupcontact/mine"));
        InterestGroupContactActivity mine = Screens.show(InterestGroupContactActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        ListView list = (ListView) mine.findViewById(R.id.interest_group_list_view);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof InterestGroupContact && group.account().equals(((InterestGroupContact) item).getAccount())) {
                row = i;
            }
        }
        assertTrue(group.name, row >= 0);
        list.performItemClick(null, row, row);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return chat;
    }

    /** The bulletin bar of the chat: its text, or null while it is hidden. */
    private static String bar(ChattingActivity chat) {
        View bar = chat.findViewById(R.id.bc_message_lin);
        return bar.getVisibility() == View.VISIBLE ? ((TextView) chat.findViewById(R.id.bc_message_tv)).getText().toString() : null;
    }

    /** The bar's tap opens the group's bulletin list. */
    private ActGuildBroadcast openList(ChattingActivity chat) throws Exception {
        assertTrue(chat.findViewById(R.id.bc_message_lin).performClick());
        Screens.idle(200);
        ActGuildBroadcast list = Screens.show(ActGuildBroadcast.class, Screens.nextStarted(), opened);
        Screens.idle(200);
        return list;
    }

    /** Time, text and author of each row the list shows, one row a line. */
    private static String rows(FgmGuildBroadcastList fragment) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.broadcast_list);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            all.append(((TextView) row.findViewById(R.id.txv_bulletin_time)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.txv_bulletin_text)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.txv_bulletin_signature)).getText()).append('\n');
        }
        return all.toString();
    }

    /** A bulletin as its row should show it: the time of day it was published, text and author. */
    private static String row(BulletinBackend.Bulletin b, String author) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(b.opTime * 1000L)) + "|" + b.content + "|"
                + author + "\n";
    }

    /** Long-presses the row; the menu it opens. */
    private static TTListDialog menuOf(ActGuildBroadcast screen, FgmGuildBroadcastList fragment, int row) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.broadcast_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        Screens.idle(300);
        return Screens.fragment(screen.getSupportFragmentManager(), TTListDialog.class);
    }

    private static List<String> items(TTListDialog menu) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add((String) menu.getAdapter().getItem(i));
        }
        return items;
    }

    private static void pick(TTListDialog menu, int item) {
        ListView list = (ListView) menu.getView().findViewById(R.id.ttdialog_list);
        assertTrue(list.performItemClick(list.getAdapter().getView(item, null, list), item, item));
        Screens.idle(300);
    }

    /**
     * The group's owner opens its chat: the bar shows the bulletin an admin published, and
     * the admin's next one at once; the pin button opens the publish panel, a blank text is not
     * sent; a text is, and the open chat's bar shows it, as does the chat opened again; closed,
     * the bar stays away.
     */
    @Test
    public void chatBarShowsTheNewestBulletin() throws Exception {
        InterestGroupBackend.Group group = groups.createGroup(me, "周末开黑", game, "广州市", "440100");
        groups.join(group, bob);
        group.members.put(bob.uid, InterestGroupBackend.ROLE_ADMIN);
        assertNotNull(bulletins.publish(bob, group, "周六晚上八点比赛"));
        logIn(group);

        ChattingActivity chat = openChat(group);
        backend.await(() -> "周六晚上八点比赛".equals(bar(chat)));
        assertNotNull(bulletins.publish(bob, group, "改到周日晚上八点"));
        backend.await(() -> "改到周日晚上八点".equals(bar(chat)));

        View pin = chat.findViewById(R.id.annunciate);
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertTrue(pin.performClick());
        Screens.idle(500);
        View panel = chat.findViewById(R.id.pushpin_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        EditText text = (EditText) chat.findViewById(R.id.pushpin_edit);
        // blank: not sent, the panel stays
        text.setText("   ");
        assertTrue(chat.findViewById(R.id.pushpin_send).performClick());
        Screens.idle(500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        text.setText("今晚九点开黑，来的扣1");
        Screens.snapshot(chat, new File("target/shots/publish.png"));
        assertTrue(chat.findViewById(R.id.pushpin_send).performClick());
        GroupBulletinApi api = ManagerProxy.getManager(GroupBulletinApi.class);
        backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && api.getGroupBulletInfo(group.id) != null
                && "今晚九点开黑，来的扣1".equals(api.getGroupBulletInfo(group.id).content));
        assertEquals(View.GONE, panel.getVisibility());
        backend.await(() -> "今晚九点开黑，来的扣1".equals(bar(chat)));
        List<BulletinBackend.Bulletin> held = bulletins.list(group);
        assertEquals(3, held.size());
        assertEquals("今晚九点开黑，来的扣1", held.get(2).content);
        assertEquals(me.uid, held.get(2).authorUid);

        // back in the chat later, its bar shows the newest
        Screens.close(opened);
        opened.clear();
        ChattingActivity again = openChat(group);
        backend.await(() -> "今晚九点开黑，来的扣1".equals(bar(again)));
        Screens.snapshot(again, new File("target/shots/bar.png"));

        // closed, the bar stays away from the chat until a newer bulletin comes
        assertTrue(again.findViewById(R.id.bc_message_delete).performClick());
        assertNull(bar(again));
        Screens.close(opened);
        opened.clear();
        ChattingActivity later = openChat(group);
        Screens.idle(500);
        assertNull(bar(later));
    }

    /**
     * An admin of the group (the sync says so) may publish; a tap on the chat's bar lists the
     * group's bulletins, newest first, with their times and authors; a row's menu offers deleting,
     * which the backend does and the list then shows; deleting one that the owner has deleted
     * meanwhile is refused and said so.
     */
    @Test
    public void adminListsAndDeletesBulletins() throws Exception {
        InterestGroupBackend.Group group = groups.createGroup(bob, "周末开黑", game, "广州市", "440100");
        groups.join(group, me);
        group.members.put(me.uid, InterestGroupBackend.ROLE_ADMIN);
        BulletinBackend.Bulletin first = bulletins.publish(me, group, "新人请先改群名片");
        BulletinBackend.Bulletin second = bulletins.publish(bob, group, "周六晚上八点比赛");
        logIn(group);

        ChattingActivity chat = openChat(group);
        backend.await(() -> "周六晚上八点比赛".equals(bar(chat)));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.annunciate).getVisibility());
        ActGuildBroadcast screen = openList(chat);
        FgmGuildBroadcastList fragment = Screens.find(screen, FgmGuildBroadcastList.class);
        backend.await(() -> rows(fragment).equals(row(second, "Bob") + row(first, "Alice")));
        assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "图钉广播"));
        Screens.snapshot(screen, new File("target/shots/bulletin-list.png"));

        TTListDialog menu = menuOf(screen, fragment, 0);
        assertEquals("[复制, 删除]", items(menu).toString());
        pick(menu, 1);
        backend.await(() -> rows(fragment).equals(row(first, "Alice")));
        assertEquals(1, bulletins.list(group).size());
        assertEquals(first.id, bulletins.list(group).get(0).id);

        // Bob deletes the last one; Alice's list still shows it, and her delete is refused
        assertTrue(bulletins.delete(bob, group, first.id));
        pick(menuOf(screen, fragment, 0), 1);
        backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("(-1710)"));
        assertEquals(row(first, "Alice"), rows(fragment));
        assertTrue(bulletins.list(group).isEmpty());
    }

    /**
     * Bulletins by role: a plain member's chat has no pin button, and the list's menu offers
     * copying only; the copy is on the clipboard.
     */
    @Test
    public void memberMayOnlyReadAndCopy() throws Exception {
        InterestGroupBackend.Group group = groups.createGroup(bob, "王者广州团", game, "广州市", "440100");
        groups.join(group, me);
        BulletinBackend.Bulletin first = bulletins.publish(bob, group, "本周排位赛名单已出");
        BulletinBackend.Bulletin second = bulletins.publish(bob, group, "周日下午两点集合");
        logIn(group);

        ChattingActivity chat = openChat(group);
        backend.await(() -> "周日下午两点集合".equals(bar(chat)));
        assertEquals(View.GONE, chat.findViewById(R.id.annunciate).getVisibility());
        ActGuildBroadcast screen = openList(chat);
        FgmGuildBroadcastList fragment = Screens.find(screen, FgmGuildBroadcastList.class);
        backend.await(() -> rows(fragment).equals(row(second, "Bob") + row(first, "Bob")));

        TTListDialog menu = menuOf(screen, fragment, 1);
        assertEquals("[复制]", items(menu).toString());
        pick(menu, 0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("本周排位赛名单已出", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(2, bulletins.list(group).size());
    }
}
