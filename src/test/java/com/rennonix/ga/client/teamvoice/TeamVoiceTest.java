package com.rennonix.ga.client.teamvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.client.chatting.av.room.GamesFragment;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceQuitDialogFragment;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;
import com.google.protobuf.nano.MessageNano;
import com.zego.AVRoom;
import com.zego.AVRoomCallback;
import com.zego.RoomUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.ChatBackend;
import standin.backend.TeamVoiceBackend;
import unnamed.CallInDialog2;
import unnamed.FloatWindowHelper;
import unnamed.GameService;
import unnamed.GroupService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.RoomMemberInfo;
import unnamed.StatusInfo;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.TeamVoiceService;
import unnamed.VersionedKey;

/**
 * F: team voice in a temp group's chat (Alice, Bob and Carol), against the stand-in backend's
 * rooms (TeamVoiceBackend) and the com.zego voice engine stand-in. Bob's phone is played by the
 * backend acting as Bob and by a voice engine of his own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamVoiceTest {

    static final String BOB = "bob";
    static final String CAROL = "carol";

    static final String DRAGONS = "com.example.dragons";
    static final String RACER = "com.example.racer";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private final List<AVRoom> phones = new ArrayList<AVRoom>();
    private Application app;
    private String group;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
        backend.server().addAccount(BOB, "13800000002", "pw", "Bob");
        backend.server().addAccount(CAROL, "13800000003", "pw", "Carol");
        backend.server().contacts().makeFriends(BOB, BackendRule.ACCOUNT);
        backend.server().contacts().makeFriends(BOB, CAROL);
        group = backend.server().getState().groups().createGroup(BOB, "Raid", BackendRule.ACCOUNT, CAROL);
        // two games on the phone, which the login's local-game scan finds; Racer has no launcher
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = folder.newFile("app.apk").getPath();
        Screens.installApp(folder.getRoot(), DRAGONS, "Dragons", true, true);
        Screens.installApp(folder.getRoot(), RACER, "Racer", true, false);
        Screens.installUsageAccessPage();
        home = backend.logInToHome(shown);
    }

    @After
    public void tearDown() {
        for (AVRoom phone : phones) {
            phone.LeaveRoom();
        }
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            ManagerProxy.getManager(TeamVoiceService.class).quitRoom();
        }
        Screens.close(shown);
    }

    private ChattingActivity openChat(String account) {
        NavigationUtil.startChattingActivityWithAccount(home, account);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), shown);
        Screens.idle(500);
        return chat;
    }

    /** Taps the item of the chat's more-menu that has the label. */
    private static void menuItem(ChattingActivity chat, int label) {
        assertTrue(chat.findViewById(R.id.chatting_more_menu_btn_ll).performClick());
        Screens.idle(300);
        GridView menu = Screens.first(chat.menuController.getRootView(), GridView.class);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (Screens.withText(menu.getChildAt(i), chat.getString(label)) != null) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                Screens.idle(300);
                return;
            }
        }
        throw new AssertionError("no menu item " + chat.getString(label));
    }

    /** Taps OK on the alert that the activity shows with the text. */
    private static void confirm(FragmentActivity activity, int text) {
        Screens.idle(300);
        AlertDialogFragment alert = Screens.fragment(activity.getSupportFragmentManager(), AlertDialogFragment.class);
        assertNotNull(alert);
        assertEquals(activity.getString(text), Screens.text(alert, R.id.dialog_content));
        assertTrue(alert.getView().findViewById(R.id.dialog_confirm).performClick());
        Screens.idle(300);
    }

    /** The account joins the group's room on the backend and its phone's voice engine enters it. */
    private AVRoom joins(String account, String name) {
        AVRoom phone = backend.joinTeamVoiceAs(account, name, group);
        phones.add(phone);
        return phone;
    }

    private static List<String> members() {
        List<String> accounts = new ArrayList<String>();
        for (RoomMemberInfo m : ManagerProxy.getManager(TeamVoiceService.class).getUserList()) {
            accounts.add(m.getAccount());
        }
        return accounts;
    }

    private static TeamVoiceRoomFragment room(ChattingActivity chat) {
        return Screens.find(chat, TeamVoiceRoomFragment.class);
    }

    /** Alice in the group's room, entered from the chat's more-menu. */
    private ChattingActivity enterRoom() throws Exception {
        ChattingActivity chat = openChat(group);
        // the menu joins a room the client knows of and creates one otherwise: the login's session
        // sync first clears the room an earlier test of this process left in the client's list
        backend.await(() -> !ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(group));
        menuItem(chat, R.string.join_guild_room);
        // on a mobile network the app asks first
        confirm(chat, R.string.room_not_join_wifi);
        backend.await(() -> room(chat).isInRoom() && members().size() == 1);
        return chat;
    }

    /**
     * Alice opens the room from the group chat's more-menu (cmd 250); the room shows her, then
     * Bob, who joins on the backend, and the count of two; the mic and speaker toggles switch the
     * voice engine. Carol, who is not in the room, is not shown; an account out of the group can't
     * open its room.
     */
    @Test
    public void startAndJoinRoom() throws Exception {
        ChattingActivity chat = enterRoom();
        TeamVoiceBackend.Room onServer = backend.server().teamVoice().roomOfGroup(group);
        assertEquals(Arrays.asList(BackendRule.ACCOUNT), new ArrayList<String>(onServer.members));
        assertEquals(View.VISIBLE, room(chat).getView().getVisibility());

        joins(BOB, "Bob");
        backend.await(() -> members().equals(Arrays.asList(BackendRule.ACCOUNT, BOB)));
        Screens.idle(500);
        View roomView = room(chat).getView();
        assertNotNull(Screens.withText(roomView, "Bob"));
        assertNull(Screens.withText(roomView, "Carol"));
        assertEquals(Arrays.asList(BackendRule.ACCOUNT, BOB), new ArrayList<String>(onServer.members));
        // the client reported Bob coming in (cmd 253); the session sync counts two in the group's room
        backend.await(() -> onServer.reported.contains(BOB));
        backend.awaitSynced(() -> ManagerProxy.getManager(TeamVoiceService.class).getSessionInfo(group).getMemberCount() == 2);

        CheckBox mic = (CheckBox) roomView.findViewById(R.id.av_room_mic_tv);
        CheckBox speaker = (CheckBox) roomView.findViewById(R.id.av_room_mute_tv);
        assertTrue(ManagerProxy.getManager(TeamVoiceService.class).isMicEnable());
        mic.performClick();
        assertFalse(ManagerProxy.getManager(TeamVoiceService.class).isMicEnable());
        speaker.performClick();
        assertTrue(ManagerProxy.getManager(TeamVoiceService.class).isMute());
        Screens.idle(500);
        Screens.snapshot(chat, new File("target/shots/team-voice-room.png"));

        // Dave, outside the group, is refused the group's room
        backend.server().addAccount("dave", "13800000004", "pw", "Dave");
        assertEquals(0, backend.server().teamVoice().joinAs("dave", group));
    }

    /** Bob's phone, hearing who comes into and leaves the room. */
    static final class Heard extends AVRoomCallback {
        final List<String> left = new ArrayList<String>();

        @Override
        public void OnRoomUsersUpdate(RoomUser[] addUsers, RoomUser[] removeUsers) {
            for (RoomUser u : removeUsers) {
                left.add(u.strID);
            }
        }
    }

    /**
     * With Bob in the room, Alice's exit asks first; "continue" keeps her in, "confirm" leaves
     * (cmd 252): the backend's room holds Bob alone, Bob's voice engine hears her go, the panel and
     * the status bar go, and the chat's bar tells of Bob's room still on.
     */
    @Test
    public void leaveRoom() throws Exception {
        ChattingActivity chat = enterRoom();
        AVRoom bob = joins(BOB, "Bob");
        Heard heard = new Heard();
        bob.SetCallback(heard);
        backend.await(() -> members().size() == 2);
        View exit = room(chat).getView().findViewById(R.id.av_room_exit_tv);

        assertTrue(exit.performClick());
        Screens.idle(300);
        TeamVoiceQuitDialogFragment ask = Screens.find(chat, TeamVoiceQuitDialogFragment.class);
        Screens.snapshot(ask, new File("target/shots/team-voice-quit.png"));
        assertTrue(ask.getView().findViewById(R.id.keep_talking_tv).performClick());
        Screens.idle(300);
        assertTrue(room(chat).isInRoom());
        assertEquals(2, backend.server().teamVoice().roomOfGroup(group).members.size());

        assertTrue(exit.performClick());
        Screens.idle(300);
        ask = Screens.find(chat, TeamVoiceQuitDialogFragment.class);
        assertTrue(ask.getView().findViewById(R.id.confirm_quit_tv).performClick());
        backend.await(() -> backend.server().teamVoice().roomOfGroup(group).members.size() == 1);
        assertEquals(Arrays.asList(BOB), new ArrayList<String>(backend.server().teamVoice().roomOfGroup(group).members));
        backend.await(() -> heard.left.contains(BackendRule.ACCOUNT));
        assertFalse(ManagerProxy.getManager(TeamVoiceService.class).isInRoom());
        assertFalse(room(chat).isInRoom());
        assertEquals(View.GONE, room(chat).getView().getVisibility());
        assertEquals(View.GONE, chat.getStatusBar().getView().getVisibility());
        // the session sync still counts Bob's room in the group, which the chat's bar shows
        backend.await(() -> ManagerProxy.getManager(TeamVoiceService.class).getRoomUserCount(group) == 1);
        Screens.idle(300);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatting_team_voice_root_view).getVisibility());
    }

    /**
     * Outside a room home's status bar stays hidden and a tap opens nothing. Alice folds her
     * room (the first fold explains itself); the chat's bar under its title opens it again. Folded
     * once more, home's bar counts the two in it and leads back to the group chat, whose room
     * shows again.
     */
    @Test
    public void returnThroughStatusBar() throws Exception {
        TeamVoiceStatusBarFragment homeBar = Screens.find(home, TeamVoiceStatusBarFragment.class);
        assertEquals(View.GONE, homeBar.getView().getVisibility());
        homeBar.getView().performClick();
        assertNull(Screens.nextStarted());

        ChattingActivity chat = enterRoom();
        joins(BOB, "Bob");
        backend.await(() -> members().size() == 2);
        assertTrue(room(chat).getView().findViewById(R.id.av_room_fold_tv).performClick());
        confirm(chat, R.string.help_tip_team_voice_lite);
        assertFalse(room(chat).isInRoom());
        assertTrue(ManagerProxy.getManager(TeamVoiceService.class).isInRoom());
        // the chat's own bar under its title opens the room again; the second fold asks nothing
        Screens.idle(300);
        assertEquals(View.VISIBLE, chat.getStatusBar().getView().getVisibility());
        assertTrue(chat.getStatusBar().getView().performClick());
        Screens.idle(300);
        assertTrue(room(chat).isInRoom());
        assertTrue(room(chat).getView().findViewById(R.id.av_room_fold_tv).performClick());
        Screens.idle(300);
        assertNull(Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFragment.class));
        assertFalse(room(chat).isInRoom());

        HomeActivity again = Screens.show(HomeActivity.class, new Intent(app, HomeActivity.class), shown);
        Screens.idle(1000);
        TeamVoiceStatusBarFragment bar = Screens.find(again, TeamVoiceStatusBarFragment.class);
        assertEquals(View.VISIBLE, bar.getView().getVisibility());
        assertEquals(again.getString(R.string.format_text_room_member, 2), bar.buildMemberText());
        Screens.snapshot(again, new File("target/shots/team-voice-status-bar.png"));
        assertTrue(bar.getView().performClick());
        Intent back = Screens.nextStarted();
        assertEquals(group, back.getStringExtra("account"));
        ChattingActivity shownAgain = Screens.show(ChattingActivity.class, back, shown);
        Screens.idle(500);
        assertTrue(room(shownAgain).isInRoom());
        assertEquals(View.VISIBLE, room(shownAgain).getView().getVisibility());
    }

    /** Alice's room with Bob ends on the backend; its close push takes her out of it. */
    @Test
    public void closedRoomOfTwoIsLeft() throws Exception {
        TeamVoiceService voice = ManagerProxy.getManager(TeamVoiceService.class);
        voice.createRoom(BOB, null);
        backend.await(() -> voice.isInRoom());
        backend.server().teamVoice().quitAs(BackendRule.ACCOUNT);
        StatusInfo closed = new StatusInfo();
        closed.status = voice.getMyCurrentSession().getSessionId();
        voice.onReceive1v1SessionCloseMsg(Arrays.asList(new VersionedKey(BOB, MessageNano.toByteArray(closed))));
        assertFalse(voice.isInRoom());
    }

    /** The backend's messages to the account of the type, as "sender>peer". */
    private List<String> received(String account, int type) {
        List<String> out = new ArrayList<String>();
        for (ChatBackend.Message m : backend.server().chat().messagesTo(account)) {
            if (m.type == type) {
                out.add(m.from + ">" + m.to);
            }
        }
        return out;
    }

    /**
     * In her room Alice calls the group in (more-menu, confirm): Bob and Carol get the call-in
     * (type 24) with its end, and calling again during the cool-down asks nothing. Bob answers
     * (type 27) and comes in, Carol doesn't: the room shows Alice and Bob. Then Carol calls Alice
     * into another group's room: the call-in dialog shows Carol's group; answering sends the
     * answer to it and opens its chat.
     */
    @Test
    public void callOthersIn() throws Exception {
        ChattingActivity chat = enterRoom();
        // the group's members, as its member list (cmd 78) has them
        GroupService groups = ManagerProxy.getManager(GroupService.class);
        backend.await(() -> groups.getGroupMemberList(group).size() == 3);
        menuItem(chat, R.string.call_in);
        AlertDialogFragment ask = Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFragment.class);
        assertEquals(chat.getString(R.string.call_in_dialog_title), Screens.text(ask, R.id.dialog_title));
        assertEquals(chat.getString(R.string.call_in_dialog_content, "Bob\u3001Carol"), Screens.text(ask, R.id.dialog_content));
        Screens.snapshot(ask, new File("target/shots/team-voice-call-in.png"));
        assertTrue(ask.getView().findViewById(R.id.dialog_confirm).performClick());
        backend.await(() -> received(BOB, 24).size() == 1 && received(CAROL, 24).size() == 1);
        String call = BackendRule.ACCOUNT + ">" + group;
        assertEquals(Arrays.asList(call), received(BOB, 24));
        assertEquals(Arrays.asList(call), received(CAROL, 24));
        long now = System.currentTimeMillis() / 1000;
        assertTrue(backend.server().chat().messagesTo(BOB).get(0).expireAt > now);
        TeamVoiceService voice = ManagerProxy.getManager(TeamVoiceService.class);
        backend.await(() -> voice.getContactCallInCoolDownRemainingTime(group) > 0);
        // during the cool-down the menu item asks nothing
        Screens.idle(300);
        ask.dismissAllowingStateLoss();
        Screens.idle(300);
        menuItem(chat, R.string.call_in);
        assertNull(Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFragment.class));

        // Bob answers and comes in; Carol lets it be
        backend.server().chat().sendAs(BOB, group, 27, chat.getString(R.string.team_voice_accept_call_in), null);
        joins(BOB, "Bob");
        backend.await(() -> members().equals(Arrays.asList(BackendRule.ACCOUNT, BOB)));
        backend.await(() -> chat.messageAdapter.getCount() > 0
                && chat.messageAdapter.getMessage(chat.messageAdapter.getCount() - 1).msgType == 27);
        assertEquals(BOB, chat.messageAdapter.getMessage(chat.messageAdapter.getCount() - 1).senderAccount);
        assertEquals(Arrays.asList(BackendRule.ACCOUNT, BOB), new ArrayList<String>(backend.server().teamVoice().roomOfGroup(group).members));

        // Carol calls Alice into her group's room
        backend.server().contacts().makeFriends(CAROL, BackendRule.ACCOUNT);
        String carols = backend.server().getState().groups().createGroup(CAROL, "Night", BackendRule.ACCOUNT, BOB);
        backend.server().chat().sendAs(CAROL, carols, 24, "", null);
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof CallInDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog callIn = ShadowDialog.getLatestDialog();
        assertEquals(1, voice.getCallInCount());
        assertEquals(carols, voice.getCallInMsgList().get(0).getPinyin());
        Screens.idle(300);
        Screens.snapshot(chat, callIn.getWindow().getDecorView(), new File("target/shots/team-voice-called.png"));
        assertTrue(callIn.findViewById(R.id.text_dialog_call_in_answer).performClick());
        // Carol has Bob's answer in the first group and Alice's in hers
        backend.await(() -> received(CAROL, 27).size() == 2);
        assertEquals(Arrays.asList(BOB + ">" + group, BackendRule.ACCOUNT + ">" + carols), received(CAROL, 27));
        Intent toChat = Screens.nextStartedByManagers();
        assertEquals(carols, toChat.getStringExtra("account"));
        assertEquals(0, voice.getCallInCount());
    }

    /**
     * Carol calls Alice into her group's room; while the call-in dialog shows, Alice opens that
     * group's chat and Bob calls her in there too: that call is answered at once, and the dialog,
     * with no call-in left, goes.
     */
    @Test
    public void callInAnsweredInItsChatClosesTheDialog() throws Exception {
        backend.server().contacts().makeFriends(CAROL, BackendRule.ACCOUNT);
        String carols = backend.server().getState().groups().createGroup(CAROL, "Night", BackendRule.ACCOUNT, BOB);
        backend.server().chat().sendAs(CAROL, carols, 24, "", null);
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof CallInDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog callIn = ShadowDialog.getLatestDialog();
        openChat(carols);
        backend.server().chat().sendAs(BOB, carols, 24, "", null);
        backend.await(() -> received(CAROL, 27).size() == 1);
        Screens.idle(300);
        assertEquals(0, ManagerProxy.getManager(TeamVoiceService.class).getCallInCount());
        assertFalse(callIn.isShowing());
    }

    /**
     * The room's "open games" shows the phone's two games (GamesFragment, GameTabFragment);
     * the first start explains the voice ball first. Racer, which has no launcher, can't start
     * (-600); Dragons' launch intent goes out and, once Dragons is in front, the float service
     * (kept alive by NotifyService) shows the voice ball.
     */
    @Test
    public void launchGameFromRoom() throws Exception {
        ServiceController<FloatInterfaceService> floatService = backend.keepFloatServiceAlive();
        try {
            GameService games = ManagerProxy.getManager(GameService.class);
            backend.await(() -> games.getLocalGames().size() == 2);
            ChattingActivity chat = enterRoom();
            TextView open = (TextView) room(chat).getView().findViewById(R.id.av_room_enter_game_tv);
            assertTrue(open.performClick());
            Screens.idle(500);
            assertEquals(chat.getString(R.string.close_btn), open.getText().toString());
            GamesFragment panel = Screens.fragment(room(chat).getChildFragmentManager(), GamesFragment.class);
            GameTabFragment tab = Screens.fragment(panel.getChildFragmentManager(), GameTabFragment.class);
            GridView grid = (GridView) tab.getView().findViewById(R.id.grid_view);
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                labels.add(((AppEntry) grid.getAdapter().getItem(i)).label);
            }
            assertEquals(2, labels.size());
            assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Dragons", "Racer")));
            Screens.snapshot(chat, new File("target/shots/team-voice-games.png"));

            int racer = labels.indexOf("Racer");
            grid.performItemClick(grid.getChildAt(racer), racer, racer);
            Screens.idle(300);
            AlertDialogFragment tip = Screens.fragment(panel.getChildFragmentManager(), AlertDialogFragment.class);
            assertNotNull(tip);
            // "cancel" goes on to the game, "got it" to the voice ball's help
            assertTrue(tip.getView().findViewById(R.id.dialog_cancel).performClick());
            Screens.idle(300);
            assertEquals("\u6253\u5f00\u5931\u8d25\uff0c\u4f60\u5c1a\u672a\u5b89\u88c5\u8be5\u6e38\u620f(-600)",
                    ShadowToast.getTextOfLatestToast());
            assertNull(Screens.nextStartedByManagers());

            int dragons = labels.indexOf("Dragons");
            grid.performItemClick(grid.getChildAt(dragons), dragons, dragons);
            Screens.idle(300);
            assertNull(Screens.fragment(panel.getChildFragmentManager(), AlertDialogFragment.class));
            Intent launch = Screens.nextStartedByManagers();
            assertEquals(new ComponentName(DRAGONS, DRAGONS + ".Main"), launch.getComponent());
            // the game comes to the front; the ball comes over it, the room goes on
            Screens.putInFront(DRAGONS);
            Screens.idleUntil(() -> FloatWindowHelper.isFloatShown());
            assertTrue(games.shouldShowFloatWindow());
            assertTrue(ManagerProxy.getManager(TeamVoiceService.class).isInRoom());
        } finally {
            floatService.destroy();
        }
    }
}
