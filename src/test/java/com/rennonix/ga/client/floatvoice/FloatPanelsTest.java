package com.rennonix.ga.client.floatvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.client.chatting.av.room.GamesFragment;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.client.contact.NewContactActivity;
import com.rennonix.ga.client.user.setting.ActFloatVoiceHelp;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.channel.IChannelEvent;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.fw.sdk.widget.FloatImageView;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ChannelBackend;
import standin.backend.ChatBackend;
import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.ChannelService;
import unnamed.ChatListApi;
import unnamed.ChatMessage;
import unnamed.FloatWindowHelper;
import unnamed.FloatWindowManager;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.SessionItem;
import unnamed.MicUser;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.TeamVoiceService;
import unnamed.UserSettings;
import unnamed.VoiceManager;

/**
 * The panels of the in-game voice ball. The ball comes as a game started from
 * the voice-ball screen brings it (the float service's focus action); a tap on it opens the menu
 * and its panel beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FloatPanelsTest {

    /** Accounts of these tests alone: the device's message tables outlive a test here. */
    static final String GRACE = "tt10041";
    static final String HEIDI = "tt10042";
    static final String IVAN = "tt10043";
    static final String JUDY = "tt10044";
    static final String KEN = "tt10045";
    static final String GAME = "com.example.dragons";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private ServiceController<FloatInterfaceService> floatService;
    /** The ball's window manager (FloatWindowManager2) and the panels' (FloatWindowManager). */
    private Object ball;
    private final FloatWindowManager panels = FloatWindowManager.getInstance();
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount(GRACE, "13800000041", "pw", "Grace");
        backend.server().addAccount(HEIDI, "13800000042", "pw", "Heidi");
    }

    private void login() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin());
    }

    /** Alice leaves the room she is in (the managers outlive the test) and the ball goes. */
    @After
    public void tearDown() throws Exception {
        ChannelService channel = ManagerProxy.getManager(ChannelService.class);
        if (channel.isInChannel()) {
            channel.quitChannel(channel.getCurrentChannelId(), null);
            backend.await(() -> !channel.isInChannel());
        }
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            ManagerProxy.getManager(TeamVoiceService.class).quitRoom();
        }
        if (floatService != null) {
            floatService.destroy();
        }
        Screens.close(shown);
    }

    /** A game started from the voice-ball screen: the float service shows the ball. */
    private void showBall() {
        Intent start = new Intent(app, FloatInterfaceService.class).setAction("com.rennonix.ga.focusshowfloatwindow");
        floatService = Robolectric.buildService(FloatInterfaceService.class, start).create().startCommand(0, 1);
        Screens.idle(600);
        assertTrue(FloatWindowHelper.isFloatShown());
        ball = ReflectionHelpers.getStaticField(FloatWindowHelper.class, "manager");
    }

    /** A tap on the ball: the menu opens with its panel (the tab panel, or the session's). */
    private void tapBall() {
        tap(ReflectionHelpers.<View>getField(ball, "mainFloat"));
        Screens.idle(600);
        assertEquals(3, (int) ReflectionHelpers.<Integer>getField(ball, "state"));
    }

    /** The ball's full-screen window, which holds the menu and its panel. */
    private View ballWindow() {
        return ReflectionHelpers.getField(ball, "inputLayout");
    }

    private static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** The accounts of the chat list's rows, header left out. */
    private static List<String> rows(ListView list) {
        List<String> accounts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SessionItem) {
                accounts.add(((SessionItem) item).account);
            }
        }
        return accounts;
    }

    /** Sender and content of each message the ball's chat shows. */
    private static List<String> shown(Adapter messages) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < messages.getCount(); i++) {
            ChatMessage m = (ChatMessage) messages.getItem(i);
            out.add(m.senderAccount + ":" + m.msgType + (m.msgType == 1 ? ":" + m.content : ""));
        }
        return out;
    }

    private List<ChatBackend.Message> toGrace() {
        return backend.server().chat().messagesTo(GRACE);
    }

    /**
     * Grace and Heidi have written; over the game the ball's chat list shows both chats. Grace's
     * opens in the ball with her message; a blank text shows no send button, a text and a held-to-talk
     * voice reach Grace on the backend, and her answer comes into the open chat.
     */
    @Test
    public void chatsFromTheBall() throws Exception {
        login();
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.server().chat().sendAs(GRACE, BackendRule.ACCOUNT, 1, "hi from Grace", null);
        backend.await(() -> chats.getUnreadCount(GRACE) == 1);
        backend.server().chat().sendAs(HEIDI, BackendRule.ACCOUNT, 1, "hi from Heidi", null);
        backend.await(() -> chats.getUnreadCount(HEIDI) == 1);
        showBall();
        tapBall();

        Object tabs = ReflectionHelpers.getField(panels, "channelWindow");
        ListView list = ReflectionHelpers.getField(tabs, "listView");
        List<String> accounts = rows(list);
        assertTrue(accounts.toString(), accounts.contains(GRACE) && accounts.contains(HEIDI));
        Screens.idle(300);
        Screens.snapshot(ballWindow(), new File("target/shots/ball_chat_list.png"));

        int row = list.getHeaderViewsCount() + accounts.indexOf(GRACE);
        assertTrue(list.performItemClick(list.getChildAt(row), row, row));
        Screens.idle(500);
        Object chat = ReflectionHelpers.getField(panels, "chatWindow");
        assertEquals(GRACE, ReflectionHelpers.callInstanceMethod(chat, "getAccount"));
        Adapter messages = ReflectionHelpers.getField(chat, "messageAdapter");
        backend.await(() -> messages.getCount() == 1);
        assertEquals("[" + GRACE + ":1:hi from Grace]", shown(messages).toString());

        // blank: no send button; a text goes to Grace
        EditText input = ReflectionHelpers.getField(chat, "inputEdit");
        View send = ReflectionHelpers.getField(chat, "sendButton");
        input.setText("   ");
        assertEquals(View.GONE, send.getVisibility());
        input.setText("hello Grace");
        assertEquals(View.VISIBLE, send.getVisibility());
        assertTrue(send.performClick());
        backend.await(() -> toGrace().size() == 1);
        assertEquals("hello Grace", toGrace().get(0).content);
        assertEquals("", input.getText().toString());

        // a voice, held to talk; the microphone hears a tone
        ShadowAudioRecord.setSource(new Screens.Tone());
        assertTrue(ReflectionHelpers.<View>getField(chat, "textModeView").performClick());
        View talk = ReflectionHelpers.getField(chat, "voiceButton");
        assertEquals(View.VISIBLE, talk.getVisibility());
        touch(talk, MotionEvent.ACTION_DOWN);
        Screens.speak(2000);
        touch(talk, MotionEvent.ACTION_UP);
        // the recorded file goes up once the recorder has written it
        Screens.idleUntil(() -> toGrace().size() == 2 && toGrace().get(1).attachment != null);
        ShadowAudioRecord.clearSource();
        assertEquals(3, toGrace().get(1).type);
        assertTrue(toGrace().get(1).attachment.length > 0);

        // Grace answers. The panel went away while the voice was recorded: the ball's menu icon
        // brings back the tabs, and Grace's icon on the ball her chat
        backend.server().chat().sendAs(GRACE, BackendRule.ACCOUNT, 1, "back at you", null);
        tap(ReflectionHelpers.<View>getField(ball, "iconView"));
        Screens.idle(300);
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(tabs, "isShowing"));
        View graceIcon = null;
        for (View v : ReflectionHelpers.<List<View>>getField(ball, "sessionViews")) {
            if (GRACE.equals(v.getTag(-2))) {
                graceIcon = v;
            }
        }
        tap(graceIcon);
        Screens.idle(300);
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(chat, "isShowing"));
        backend.await(() -> messages.getCount() == 4);
        assertEquals("[" + GRACE + ":1:hi from Grace, " + BackendRule.ACCOUNT + ":1:hello Grace, "
                + BackendRule.ACCOUNT + ":3, " + GRACE + ":1:back at you]", shown(messages).toString());
        Screens.idle(300);
        Screens.snapshot(ballWindow(), new File("target/shots/ball_chat.png"));
    }

    /** A ball icon sized for a small icon that it has not been given draws without one. */
    @Test
    public void ballIconSizedForASmallIconItLacksDraws() {
        FloatImageView icon = new FloatImageView(app, 100, 4, 6, 6, 0);
        icon.setImageResource(R.drawable.icon_float_menu);
        icon.setSmallIconSize(30);
        icon.layout(0, 0, 100, 100);
        icon.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Ken and Grace call Alice into the rooms of two of their groups while the ball is up; on the ball's
     * call-in pages she ignores the one shown, then the other: each ignore drops the call-in shown.
     */
    @Test
    public void ignoringACallInOnTheBallDropsTheOneShown() throws Exception {
        backend.server().addAccount(KEN, "13800000045", "pw", "Ken");
        backend.server().contacts().makeFriends(KEN, BackendRule.ACCOUNT);
        backend.server().contacts().makeFriends(KEN, GRACE);
        String raid = backend.server().getState().groups().createGroup(KEN, "Raid", BackendRule.ACCOUNT, GRACE);
        String night = backend.server().getState().groups().createGroup(KEN, "Night", BackendRule.ACCOUNT, GRACE);
        login();
        showBall();
        TeamVoiceService voice = ManagerProxy.getManager(TeamVoiceService.class);
        backend.server().chat().sendAs(KEN, raid, 24, "", null);
        backend.server().chat().sendAs(GRACE, night, 24, "", null);
        backend.await(() -> voice.getCallInCount() == 2);
        String other = voice.getCallInMsgList().get(1).getPinyin();
        tap(ReflectionHelpers.<View>getField(ball, "entryView"));
        Screens.idle(300);
        View ignore = ReflectionHelpers.getField(ReflectionHelpers.getField(panels, "pictureWindow"), "ignoreButton");
        assertTrue(ignore.performClick());
        assertEquals(1, voice.getCallInCount());
        assertEquals(other, voice.getCallInMsgList().get(0).getPinyin());
        assertTrue(ignore.performClick());
        assertEquals(0, voice.getCallInCount());
    }

    /** The room's mic seats are closed, then opened again, while the ball is up: the ball says so. */
    @Test
    public void ballToldWhenTheRoomsMicSeatsCloseAndOpen() throws Exception {
        login();
        showBall();
        tapBall();
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onLockMic");
        TextView toast = ReflectionHelpers.getField(ball, "toastView");
        assertEquals(app.getString(R.string.menu_mic_lock), toast.getText().toString());
        EventCenter.notifyClients(IChannelEvent.MicEvent.class, "onUnlockMic");
        assertEquals(app.getString(R.string.lm_mic_status_unlock_info), toast.getText().toString());
    }

    /** Clicks a tab of the ball's tab panel. */
    private static void openTab(Object tabs, String tab) {
        assertTrue(ReflectionHelpers.<View>getField(tabs, tab).performClick());
        Screens.idle(300);
    }

    /** The row of the ball's room list that shows the room's name, or -1. */
    private static int roomRow(ListView rooms, String name) {
        for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
            Object item = rooms.getAdapter().getItem(i);
            if (item instanceof ChannelInfo && name.equals(((ChannelInfo) item).getChannelName())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    /** Accounts on the mic seats the panel shows (a room in the free mic mode lists them in a row). */
    private static List<String> seats(Object micPanel) {
        Object row = ReflectionHelpers.getField(micPanel, "micRecyclerAdapter");
        List<String> out = new ArrayList<String>();
        for (MicUser user : ReflectionHelpers.<List<MicUser>>getField(row, "items")) {
            out.add(user.getAccount());
        }
        return out;
    }

    /**
     * Alice's guild has two voice rooms, Ivan in his on a mic seat. Over the game the ball's
     * settings tab switches the bubbles and sets the float window's volume; its room tab lists
     * both rooms. On mobile data entering asks first: cancelled, Alice stays out; confirmed, she
     * is in Ivan's room and its mic panel shows the room and Ivan's seat. Her mic button takes a
     * second seat, a blank text shows no send button, a text reaches the room; the volume bar then
     * sets the voice room's volume. Judy's room then asks before moving her, and the question goes
     * when she opens her own room's panel instead.
     */
    @Test
    public void roomMicSeatsAndVolumeInTheBall() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        backend.server().getState().findAccount(BackendRule.ACCOUNT).guildId = 7;
        backend.server().addAccount(IVAN, "13800000043", "pw", "Ivan").guildId = 7;
        backend.server().addAccount(JUDY, "13800000044", "pw", "Judy").guildId = 7;
        ChannelBackend.Room ivans = channels.createRoom(IVAN, "开黑一房", "", 1);
        assertTrue(channels.takeMicAs(IVAN));
        channels.createRoom(JUDY, "开黑二房", "", 1);
        login();
        showBall();
        tapBall();
        Object tabs = ReflectionHelpers.getField(panels, "channelWindow");

        // settings: the bubble switch and the float window's volume
        openTab(tabs, "thirdTab");
        View settings = ReflectionHelpers.<unnamed.ContentView>getField(tabs, "tabPanel").getView();
        UserSettings userSettings = ManagerProxy.getManager(UserSettings.class);
        boolean bubble = userSettings.isShowFloatBubble();
        CheckBox bubbleBox = (CheckBox) settings.findViewById(R.id.cb_bubble);
        assertEquals(bubble, bubbleBox.isChecked());
        bubbleBox.performClick();
        assertEquals(!bubble, userSettings.isShowFloatBubble());
        SeekBar volume = (SeekBar) settings.findViewById(R.id.voice_seek_bar);
        VoiceManager voice = ManagerProxy.getManager(VoiceManager.class);
        assertEquals(voice.getVoiceMaxVolumeFloatWindow(), volume.getMax());
        int quieter = volume.getProgress() == 1 ? 2 : 1;
        volume.setProgress(quieter);
        assertEquals(quieter, voice.getVoiceVolumeFloatWindow());
        Screens.snapshot(ballWindow(), new File("target/shots/ball_settings.png"));

        // rooms: the guild's two
        openTab(tabs, "secondTab");
        ListView rooms = ReflectionHelpers.getField(ReflectionHelpers.getField(tabs, "voicePanel"), "listView");
        backend.await(() -> roomRow(rooms, "开黑一房") >= 0 && roomRow(rooms, "开黑二房") >= 0);
        Screens.idle(300);
        Screens.snapshot(ballWindow(), new File("target/shots/ball_rooms.png"));

        // on mobile data entering asks first; cancelled, nothing happens
        ChannelService channel = ManagerProxy.getManager(ChannelService.class);
        assertTrue(rowView(rooms, roomRow(rooms, "开黑一房")).performClick());
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        assertTrue(ask.getContentView().findViewById(R.id.btn_cancel).performClick());
        Screens.idle(500);
        assertFalse(channel.isInChannel());
        assertEquals(1, ivans.members.size());
        assertTrue(rowView(rooms, roomRow(rooms, "开黑一房")).performClick());
        ask = shadowOf(app).getLatestPopupWindow();
        assertTrue(ask.getContentView().findViewById(R.id.btn_confirm).performClick());
        backend.await(() -> channel.isInChannel() && ivans.members.size() == 2);
        Screens.idle(500);

        // the room's mic panel: its name and Ivan's seat; Alice's mic button takes the second
        Object mic = ReflectionHelpers.getField(panels, "teamVoiceWindow");
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(mic, "isShowing"));
        assertEquals("开黑一房", ReflectionHelpers.<TextView>getField(mic, "nameView").getText().toString());
        backend.await(() -> seats(mic).contains(IVAN));
        assertTrue(ReflectionHelpers.<View>getField(mic, "micView").performClick());
        backend.await(() -> ivans.mics.size() == 2);
        assertEquals(BackendRule.ACCOUNT, ivans.mics.get(1).account);
        // the room's push seats her before the answer, which turns her mic on, is read; the
        // panel's loading view, up while the request is out, goes once it has been
        backend.await(() -> seats(mic).size() == 2
                && ReflectionHelpers.<View>getField(mic, "loadingView").getParent() == null);
        assertTrue(channel.isMicEnable());

        // a blank text has no send button; a text reaches the room
        EditText input = ReflectionHelpers.getField(mic, "inputText");
        View send = ReflectionHelpers.getField(mic, "sendButton");
        input.setText("  ");
        assertEquals(View.GONE, send.getVisibility());
        input.setText("大家好");
        assertTrue(send.performClick());
        backend.await(() -> ivans.texts.contains("Alice: 大家好"));
        Screens.idle(300);
        Screens.snapshot(ballWindow(), new File("target/shots/ball_mic.png"));

        // in the room the volume bar sets the voice room's volume
        tap(ReflectionHelpers.<View>getField(ball, "iconView"));
        Screens.idle(300);
        openTab(tabs, "thirdTab");
        TeamVoiceService room = ManagerProxy.getManager(TeamVoiceService.class);
        assertEquals(room.getTeamVoiceMaxVolume(), volume.getMax());
        int roomVolume = room.getTeamVoiceCurrentVolume() == 3 ? 4 : 3;
        volume.setProgress(roomVolume);
        assertEquals(roomVolume, room.getTeamVoiceCurrentVolume());

        // Judy's room asks before moving her; she taps her own room instead: the question goes
        // with the tabs
        openTab(tabs, "secondTab");
        assertTrue(rowView(rooms, roomRow(rooms, "开黑二房")).performClick());
        View move = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(tabs, "voicePanel"), "actionPopup"), "view");
        assertTrue(move.getParent() != null);
        assertTrue(rowView(rooms, roomRow(rooms, "开黑一房")).performClick());
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(mic, "isShowing"));
        assertTrue(move.getParent() == null);
    }

    /**
     * Judy's room in Alice's guild is locked: entering it from the ball's room tab asks for its
     * password; with it typed and sent, the prompt closes and Alice is in the room.
     */
    @Test
    public void lockedRoomsPasswordPromptClosesOnSend() throws Exception {
        backend.server().getState().findAccount(BackendRule.ACCOUNT).guildId = 7;
        backend.server().addAccount(JUDY, "13800000044", "pw", "Judy").guildId = 7;
        ChannelBackend.Room judys = backend.server().getState().channels.createRoom(JUDY, "开黑二房", "1234", 1);
        login();
        showBall();
        tapBall();
        Object tabs = ReflectionHelpers.getField(panels, "channelWindow");
        openTab(tabs, "secondTab");
        ListView rooms = ReflectionHelpers.getField(ReflectionHelpers.getField(tabs, "voicePanel"), "listView");
        backend.await(() -> roomRow(rooms, "开黑二房") >= 0);
        assertTrue(rowView(rooms, roomRow(rooms, "开黑二房")).performClick());
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertTrue(ask.getContentView().findViewById(R.id.btn_confirm).performClick());
        backend.await(() -> shadowOf(app).getLatestPopupWindow() != ask);
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        ((EditText) prompt.getContentView().findViewById(R.id.edit_input)).setText("1234");
        assertTrue(prompt.getContentView().findViewById(R.id.dialog_confirm).performClick());
        ChannelService channel = ManagerProxy.getManager(ChannelService.class);
        backend.await(() -> channel.isInChannel() && judys.members.size() == 2);
        assertFalse(prompt.isShowing());
    }

    /**
     * Alice is in the voice room of her group with Ken and Grace; the room's games panel lists the installed
     * game. The first tap on it asks (start the game, or the voice ball's help): help opens
     * ActFloatVoiceHelp, whose text and add-friend button lead to the new-contact screen and whose
     * service button to the service account's chat.
     */
    @Test
    public void floatVoiceHelpFromTheRoomsGames() throws Exception {
        // as on a device, each installed app, this one too, has its APK file
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = folder.newFile("app.apk").getPath();
        Screens.installApp(folder.getRoot(), GAME, "Dragons", true, true);
        backend.forgetSyncKeys();
        backend.server().addAccount(KEN, "13800000045", "pw", "Ken");
        backend.server().contacts().makeFriends(KEN, BackendRule.ACCOUNT);
        backend.server().contacts().makeFriends(KEN, GRACE);
        String group = backend.server().getState().groups().createGroup(KEN, "Raid", BackendRule.ACCOUNT, GRACE);
        HomeActivity home = backend.logInToHome(shown);
        backend.await(() -> ManagerProxy.getManager(GameService.class).getLocalGames().size() == 1);
        ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean(String.format(
                "should_show_alert_team_voice_games_float_voice_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);

        backend.await(() -> AccountUtils.isTempGroupAccount(group));

        // the group's room, from the chat's more-menu (on mobile data the app asks first)
        NavigationUtil.startChattingActivityWithAccount(home, group);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), shown);
        Screens.idle(500);
        assertTrue(chat.findViewById(R.id.chatting_more_menu_btn_ll).performClick());
        Screens.idle(300);
        GridView menu = Screens.first(chat.menuController.getRootView(), GridView.class);
        View join = null;
        int at = -1;
        for (int i = 0; i < menu.getAdapter().getCount() && join == null; i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (Screens.withText(item, chat.getString(R.string.join_guild_room)) != null) {
                join = item;
                at = i;
            }
        }
        assertTrue(menu.performItemClick(join, at, at));
        Screens.idle(300);
        AlertDialogFragment wifi = Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFragment.class);
        assertTrue(wifi.getView().findViewById(R.id.dialog_confirm).performClick());
        TeamVoiceRoomFragment room = Screens.find(chat, TeamVoiceRoomFragment.class);
        backend.await(() -> room.isInRoom());

        // the room's games: the installed game; its first tap asks
        assertTrue(room.getView().findViewById(R.id.av_room_enter_game_tv).performClick());
        Screens.idle(500);
        GamesFragment games = (GamesFragment) room.getChildFragmentManager().findFragmentById(R.id.layout_room_games);
        GameTabFragment tab = Screens.fragment(games.getChildFragmentManager(), GameTabFragment.class);
        GridView grid = (GridView) tab.getView().findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        Screens.snapshot(chat, new File("target/shots/room_games.png"));
        assertTrue(grid.performItemClick(grid.getChildAt(0), 0, 0));
        Screens.idle(300);
        AlertDialogFragment ask = Screens.fragment(tab.getFragmentManager(), AlertDialogFragment.class);
        assertEquals(chat.getString(R.string.game_install_tip), Screens.text(ask, R.id.dialog_content));
        assertTrue(ask.getView().findViewById(R.id.dialog_confirm).performClick());
        Screens.idle(300);

        // the help page and its links
        Intent open = Screens.nextStarted();
        assertEquals(ActFloatVoiceHelp.class.getName(), open.getComponent().getClassName());
        ActFloatVoiceHelp help = Screens.show(ActFloatVoiceHelp.class, open, shown);
        Screens.idle(300);
        assertEquals(help.getString(R.string.float_voice_help_title),
                ((TextView) help.findViewById(R.id.dialog_title_text)).getText().toString());
        Screens.snapshot(help, new File("target/shots/float_voice_help.png"));
        assertTrue(help.findViewById(R.id.tv_float_help_first_three).performClick());
        assertEquals(NewContactActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(help.findViewById(R.id.btn_float_help_add_friend).performClick());
        assertEquals(NewContactActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(help.findViewById(R.id.btn_float_help_service).performClick());
        Intent service = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("kefu", service.getStringExtra("account"));
    }

    /**
     * Ken has opened the voice room of his group with Alice and Grace. Over the game Alice
     * opens the group's chat, where Ken wrote, in the ball; its team voice bar asks on mobile data (cancelled, she
     * stays out), confirmed she is in and the CallInfoPanel lists Ken and her; Grace joining shows
     * in it too.
     */
    @Test
    public void callInfoPanelListsTheRoomsMembers() throws Exception {
        backend.forgetSyncKeys();
        backend.server().addAccount(KEN, "13800000045", "pw", "Ken");
        backend.server().contacts().makeFriends(KEN, BackendRule.ACCOUNT);
        backend.server().contacts().makeFriends(KEN, GRACE);
        String group = backend.server().getState().groups().createGroup(KEN, "Raid", BackendRule.ACCOUNT, GRACE);
        backend.logInToHome(shown);
        TeamVoiceService voice = ManagerProxy.getManager(TeamVoiceService.class);
        backend.server().chat().sendAs(KEN, group, 1, "voice?", null);
        com.zego.AVRoom ken = backend.joinTeamVoiceAs(KEN, "Ken", group);
        backend.awaitSynced(() -> voice.isContactHasTeamVoice(group));
        showBall();
        tapBall();

        // the group's chat in the ball
        ListView list = ReflectionHelpers.getField(ReflectionHelpers.getField(panels, "channelWindow"), "listView");
        backend.await(() -> rows(list).contains(group));
        int row = list.getHeaderViewsCount() + rows(list).indexOf(group);
        assertTrue(list.performItemClick(rowView(list, row), row, row));
        Screens.idle(500);
        Object chat = ReflectionHelpers.getField(panels, "chatWindow");
        assertEquals(group, ReflectionHelpers.callInstanceMethod(chat, "getAccount"));

        // on mobile data joining asks first: cancelled, Alice stays out; confirmed, she is in
        View bar = ReflectionHelpers.getField(chat, "teamVoiceJoinView");
        assertTrue(bar.performClick());
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancel).performClick());
        Screens.idle(300);
        assertFalse(voice.isInRoom());
        assertTrue(bar.performClick());
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick());
        backend.await(() -> voice.isInRoom(group) && voice.getUserList().size() == 2);
        Screens.idle(500);
        View info = ReflectionHelpers.getField(ReflectionHelpers.getField(chat, "callInfoPanel"), "rootView");
        assertTrue(info.isShown());
        assertTrue(Screens.withText(info, "Ken") != null);
        assertTrue(Screens.withText(info, "Grace") == null);

        // Grace comes in: the panel shows her
        com.zego.AVRoom grace = backend.joinTeamVoiceAs(GRACE, "Grace", group);
        backend.await(() -> voice.getUserList().size() == 3);
        Screens.idle(500);
        assertTrue(Screens.withText(info, "Ken") != null);
        assertTrue(Screens.withText(info, "Grace") != null);
        Screens.snapshot(ballWindow(), new File("target/shots/ball_call_info.png"));
        ken.LeaveRoom();
        grace.LeaveRoom();
    }
}
