package com.rennonix.ga.client.channel;

import static com.rennonix.ga.testing.Screens.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.goddess.GoddessSignUpActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomListActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomManageActiviy;
import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;
import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchActivity;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchFragment;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;
import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.ChannelBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.AccountService;
import unnamed.ChannelListService;
import unnamed.ChannelMember;
import unnamed.ChannelMessage;
import unnamed.ChannelService;
import unnamed.ExpressionRepository;
import unnamed.GuildService;
import unnamed.INetworkManager;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NetworkType;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Voice channel rooms against the stand-in backend. Alice (the test's account) and
 * Bob (a second account the backend acts for) make rooms; Alice lists and searches them from the
 * messages tab, creates one, enters them (a locked one asks the password), talks in them, and as
 * her guild's chairman manages a guild room and its members.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelRoomsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        freshRoomCaches();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount("tt10002", "13800000002", "secret2", "Bob");
    }

    /** Alice logs in. */
    private void login() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin());
    }

    /**
     * The room caches (room lists, the rooms seen, their request times) start empty, as in a new
     * process: Robolectric keeps the app's managers between tests.
     */
    private static void freshRoomCaches() throws Exception {
        renewCache(ManagerProxy.getManager(ChannelListService.class));
        renewCache(ManagerProxy.getManager(ChannelService.class));
    }

    private static void renewCache(Object manager) throws Exception {
        Field cache = manager.getClass().getDeclaredField("channelCache");
        Constructor<?> empty = cache.getType().getDeclaredConstructor(manager.getClass());
        empty.setAccessible(true);
        cache.setAccessible(true);
        cache.set(manager, empty.newInstance(manager));
    }

    /** Alice leaves the room she is in (the managers outlive the test), and the screens close. */
    @After
    public void closeScreens() throws Exception {
        ChannelService channel = ManagerProxy.getManager(ChannelService.class);
        if (channel.isInChannel()) {
            channel.quitChannel(channel.getCurrentChannelId(), null);
            backend.await(() -> !channel.isInChannel());
        }
        Screens.close(opened);
    }

    /** Home as a login reaches it, on the messages tab. */
    private HomeActivity openHome() {
        IntentActionUtil.sendBlankToHomeAction(RuntimeEnvironment.getApplication());
        BlankActivity blank = Screens.show(BlankActivity.class, Screens.nextStarted(), opened);
        return Screens.show(HomeActivity.class, shadowOf(blank).getNextStartedActivity(), opened);
    }

    private static RecyclerView.Adapter<?> adapter(Fragment f) {
        return ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The room names a room list shows, row by row. */
    private static List<String> names(Fragment f) {
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.v_name)).getText().toString());
        }
        return names;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> views = new ArrayList<View>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    /**
     * Page 1 of the messages tab lists Alice's rooms (cmd 447); a search by name opens the
     * search screen with Bob's two rooms (cmd 448); an empty search finds nothing.
     */
    @Test
    public void listsMyRoomsAndSearchesRoomsByName() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        channels.createRoom(BackendRule.ACCOUNT, "Alice的开黑房", "", 3);
        channels.createRoom("tt10002", "Bob王者房", "1234", 3);
        channels.createRoom("tt10002", "Bob吃鸡房", "", 3);
        login();

        UserChannelSearchHomeFragment mine = roomsPage(openHome());
        backend.await(() -> adapter(mine).getItemCount() == 1);
        assertEquals("[Alice的开黑房]", names(mine).toString());
        Screens.snapshot(mine.getActivity(), new File("target/shots/channel_my_rooms.png"));

        UserChannelSearchFragment found = search("bob", 2);
        assertEquals("[Bob王者房, Bob吃鸡房]", names(found).toString());
        Screens.snapshot(found.getActivity(), new File("target/shots/channel_search.png"));

        // an empty search: nothing matches
        found.searchBar.getEditText().setText("  ");
        found.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        backend.await(() -> found.loadingView.getVisibility() == View.VISIBLE);
        assertEquals(0, adapter(found).getItemCount());
        assertTrue(shows(found.loadingView, "没有匹配结果"));
    }

    /** Clicks the positive button of the dialog of the type that the activity shows. */
    private static <T extends DialogFragment> T confirm(FragmentActivity activity, Class<T> type) {
        Screens.idle(100);
        T dialog = Screens.find(activity, type);
        assertTrue(dialog.getView().findViewById(R.id.dialog_confirm).performClick());
        return dialog;
    }

    /** The row of the room list that shows the name. */
    private static View row(Fragment f, String name) {
        names(f);
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.v_name)).getText().toString())) {
                return row.findViewById(R.id.channel_list_container);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Searches the word from page 1 of the messages tab, which opens the room search screen;
     * returns it once it shows the count of rooms.
     */
    private UserChannelSearchFragment search(String word, int count) throws Exception {
        UserChannelSearchHomeFragment mine = roomsPage(openHome());
        mine.searchBar.getEditText().setText(word);
        mine.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = Screens.nextStarted();
        assertEquals(word, search.getStringExtra("search_word"));
        UserChannelSearchActivity screen = Screens.show(UserChannelSearchActivity.class, search, opened);
        UserChannelSearchFragment found = Screens.find(screen, UserChannelSearchFragment.class);
        backend.await(() -> adapter(found) != null && adapter(found).getItemCount() == count);
        return found;
    }

    /** Page 1 of the messages tab: my rooms and the room search bar. */
    private static UserChannelSearchHomeFragment roomsPage(HomeActivity home) {
        MessageMainFragment messages = Screens.find(home, MessageMainFragment.class);
        ViewPager pager = (ViewPager) messages.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        Screens.idle(100);
        UserChannelSearchHomeFragment mine = Screens.fragment(messages.getChildFragmentManager(), UserChannelSearchHomeFragment.class);
        assertNotNull(mine);
        return mine;
    }

    /** Answers the mobile-data warning that a join outside Wi-Fi asks first. */
    private void passNetworkWarning(FragmentActivity activity) {
        if (ManagerProxy.getManager(INetworkManager.class).getNetworkState() != NetworkType.WIFI) {
            confirm(activity, AlertDialogFragment.class);
        }
    }

    /**
     * From the search results Alice enters Bob's locked room: the password is asked, a wrong
     * one is refused with a tip, the right one opens the room screen. Entering Bob's other room
     * then asks to leave the first; she ends in the second room only.
     */
    @Test
    public void entersALockedRoomWithItsPasswordAndMovesToAnotherRoom() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        ChannelBackend.Room locked = channels.createRoom("tt10002", "Bob王者房", "1234", 3);
        ChannelBackend.Room open = channels.createRoom("tt10002", "Bob吃鸡房", "", 3);
        int alice = backend.server().getState().findAccount(BackendRule.ACCOUNT).uid;
        login();

        UserChannelSearchFragment found = search("Bob", 2);
        FragmentActivity screen = found.getActivity();
        assertEquals(View.VISIBLE, row(found, "Bob王者房").findViewById(R.id.v_lock).getVisibility());
        assertTrue(row(found, "Bob王者房").performClick());
        passNetworkWarning(screen);
        backend.await(() -> Screens.fragment(screen.getSupportFragmentManager(), TTEditAlertStyleDialogFragment.class) != null);
        TTEditAlertStyleDialogFragment password = Screens.find(screen, TTEditAlertStyleDialogFragment.class);
        assertNull(channels.roomOf(BackendRule.ACCOUNT));

        // a wrong password: the dialog stays with the tip
        password.setText("0000");
        confirm(screen, TTEditAlertStyleDialogFragment.class);
        TextView tips = (TextView) password.getView().findViewById(R.id.edit_tips);
        backend.await(() -> tips.getText().length() > 0);
        assertEquals(screen.getString(R.string.channel_password_wrong), tips.getText().toString());
        assertNull(channels.roomOf(BackendRule.ACCOUNT));

        password.setText("1234");
        confirm(screen, TTEditAlertStyleDialogFragment.class);
        backend.await(() -> screen.isFinishing());
        Intent room = Screens.nextStarted();
        assertEquals(locked.channelId, room.getIntExtra("channel_id", 0));
        assertSame(locked, channels.roomOf(BackendRule.ACCOUNT));
        assertEquals("[" + alice + "]", locked.members.keySet().toString());
        ChannelChattingActivity chatting = Screens.show(ChannelChattingActivity.class, room, opened);
        Screens.idle(500);
        assertTrue(shows(chatting.getWindow().getDecorView(), "Bob王者房"));
        Screens.snapshot(chatting, new File("target/shots/channel_room.png"));

        // another room while in this one: confirm, then Alice is in the other room alone
        UserChannelSearchFragment again = search("Bob", 2);
        assertTrue(row(again, "Bob吃鸡房").performClick());
        confirm(again.getActivity(), AlertDialogFragment.class);
        backend.await(() -> channels.roomOf(BackendRule.ACCOUNT) == open);
        backend.await(() -> again.getActivity().isFinishing());
        assertEquals(open.channelId, Screens.nextStarted().getIntExtra("channel_id", 0));
        assertTrue(locked.members.isEmpty());
        assertEquals(2, open.members.size());
        assertEquals(open.channelId, ManagerProxy.getManager(ChannelService.class).getCurrentChannelId());
    }

    /**
     * The create-room form (as the guild's create buttons open it) with a name; locking the
     * room makes the description required, so confirm does nothing until it is filled; the new
     * room is made on the backend and its screen opens with the name and display id the backend
     * gave.
     */
    @Test
    public void createsARoomAndOpensIt() throws Exception {
        // a guild's member: the guild's create buttons are where the form opens
        backend.server().getState().findAccount(BackendRule.ACCOUNT).guildId = 7;
        login();
        NavigationUtil.startChannelRoomCreateActivity(openHome());
        ChannelRoomCreateActivity form = Screens.show(ChannelRoomCreateActivity.class, Screens.nextStarted(), opened);
        form.nameEdit.setText("周五狼人杀");
        CheckBox lock = (CheckBox) form.findViewById(R.id.checkbox_lock);
        lock.performClick();
        assertTrue(lock.isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_lock_item).getVisibility());
        Screens.snapshot(form, new File("target/shots/channel_room_create.png"));
        form.onTitleViewClick("RIGHT_TEXT");
        Screens.idle(500);
        assertTrue(backend.server().getState().channels.roomsNamed("周五狼人杀").isEmpty());

        form.descEdit.setText("十二人局，八点开");
        form.onTitleViewClick("RIGHT_TEXT");
        passNetworkWarning(form);
        backend.await(() -> form.isFinishing());
        List<ChannelBackend.Room> made = backend.server().getState().channels.roomsNamed("周五狼人杀");
        assertEquals(1, made.size());
        assertEquals("十二人局，八点开", made.get(0).topic);
        assertEquals(backend.server().getState().findAccount(BackendRule.ACCOUNT).uid, made.get(0).creatorUid);
        Intent room = Screens.nextStarted();
        assertEquals(made.get(0).channelId, room.getIntExtra("channel_id", 0));
        ChannelChattingActivity chatting = Screens.show(ChannelChattingActivity.class, room, opened);
        Screens.idle(500);
        assertFalse(chatting.isFinishing());
        Screens.snapshot(chatting, new File("target/shots/channel_room_created.png"));
        assertEquals("周五狼人杀", ((TextView) chatting.findViewById(R.id.channel_title_text)).getText().toString());
        assertEquals("ID：" + made.get(0).displayId, ((TextView) chatting.findViewById(R.id.channel_title_id_text)).getText().toString());
        assertEquals(made.get(0).channelId, ManagerProxy.getManager(ChannelService.class).getCurrentChannelId());
        assertTrue(made.get(0).members.containsKey(made.get(0).creatorUid));
    }

    /** The texts (type 1) the room screen's chat list shows, as "nickname: text". */
    private static List<String> texts(ChannelChattingActivity room) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < room.chatListView.getAdapter().getCount(); i++) {
            Object item = room.chatListView.getAdapter().getItem(i);
            if (item instanceof ChannelMessage && ((ChannelMessage) item).type == 1) {
                texts.add(((ChannelMessage) item).nickname + ": " + ((ChannelMessage) item).content);
            }
        }
        return texts;
    }

    /** Enters the room of the name that a search of the word finds alone; returns its screen. */
    private ChannelChattingActivity enter(String word, String name) throws Exception {
        UserChannelSearchFragment found = search(word, 1);
        FragmentActivity screen = found.getActivity();
        assertTrue(row(found, name).performClick());
        passNetworkWarning(screen);
        backend.await(() -> screen.isFinishing());
        ChannelChattingActivity chatting = Screens.show(ChannelChattingActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return chatting;
    }

    /**
     * In Bob's room Alice's send button stays off while the input is empty; she says a text,
     * Bob's text comes in, she takes a mic seat from the operation grid and leaves it, and quits
     * the room.
     */
    @Test
    public void talksInARoom() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        ChannelBackend.Room room = channels.createRoom("tt10002", "Bob吃鸡房", "", 3);
        login();
        ChannelChattingActivity chatting = enter("吃鸡", "Bob吃鸡房");

        // nothing typed: send is off
        Button send = (Button) chatting.findViewById(R.id.channel_chatting_send_button);
        EditText input = (EditText) chatting.findViewById(R.id.channel_chatting_input_ET);
        input.setText("");
        assertFalse(send.isEnabled());

        input.setText("大家好");
        assertTrue(send.performClick());
        backend.await(() -> texts(chatting).size() == 1);
        assertTrue(channels.say("tt10002", "欢迎Alice"));
        backend.await(() -> texts(chatting).size() == 2);
        assertEquals("[Alice: 大家好, Bob: 欢迎Alice]", texts(chatting).toString());
        assertEquals("[Alice: 大家好, Bob: 欢迎Alice]", room.texts.toString());
        assertEquals("", input.getText().toString());

        // the mic entry of the operation grid (id 2, the third)
        GridView grid = (GridView) chatting.findViewById(R.id.operation_camera_panel);
        assertTrue(grid.performItemClick(null, 2, 2));
        backend.await(() -> room.mics.size() == 1);
        assertEquals(BackendRule.ACCOUNT, room.mics.get(0).account);
        backend.await(() -> ManagerProxy.getManager(ChannelService.class).isMicEnable());
        Screens.idle(200);
        Screens.snapshot(chatting, new File("target/shots/channel_room_talk.png"));

        // the mic entry again leaves the seat (in this mode on the client alone)
        assertTrue(grid.performItemClick(null, 2, 2));
        assertFalse(ManagerProxy.getManager(ChannelService.class).isMicEnable());
        assertTrue(ManagerProxy.getManager(ChannelService.class).getCurrentChannelMicList().isEmpty());

        // quit (id 3): asked, then Alice leaves the room and its screen
        assertTrue(grid.performItemClick(null, 3, 3));
        Screens.idle(100);
        ChannelQuitFragment quit = Screens.find(chatting, ChannelQuitFragment.class);
        assertTrue(quit.getDialog().findViewById(R.id.channel_quit_confirm_tv).performClick());
        backend.await(() -> channels.roomOf(BackendRule.ACCOUNT) == null);
        backend.await(() -> chatting.isFinishing());
        assertTrue(room.mics.isEmpty());
        assertFalse(ManagerProxy.getManager(ChannelService.class).isInChannel());
    }

    /**
     * Two of Bob's messages never reach Alice, so the next one leaves a gap that the client asks
     * the backend to fill; the answer comes before the message worker waits for it (the test
     * holds the worker's lock until the answer is handled), and Bob's text still shows.
     */
    @Test
    public void showsATextAfterAGapWhoseFetchEndedEarly() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        ChannelBackend.Room room = channels.createRoom("tt10002", "Bob吃鸡房", "", 3);
        login();
        ChannelChattingActivity chatting = enter("吃鸡", "Bob吃鸡房");
        assertTrue(channels.say("tt10002", "第一句"));
        backend.await(() -> texts(chatting).size() == 1);

        Field seq = ChannelBackend.Room.class.getDeclaredField("lastSeq");
        seq.setAccessible(true);
        seq.setInt(room, seq.getInt(room) + 2);
        Field worker = ManagerProxy.getManager(ChannelService.class).getClass().getDeclaredField("channelWorker");
        worker.setAccessible(true);
        Object dispatcher = worker.get(ManagerProxy.getManager(ChannelService.class));
        Field retries = dispatcher.getClass().getDeclaredField("retryCount");
        retries.setAccessible(true);
        synchronized (dispatcher) {
            assertTrue(channels.say("tt10002", "第二句"));
            backend.await(() -> retries.getInt(dispatcher) == 1);
        }
        backend.await(() -> texts(chatting).size() == 2);
        assertEquals("[Bob: 第一句, Bob: 第二句]", texts(chatting).toString());
    }

    /**
     * The guild's room list (as the guild's "more" opens it) shows the two rooms of Alice's
     * guild, not Bob's own room nor another guild's; a room of it opens its screen.
     */
    @Test
    public void listsTheGuildRoomsAndEntersOne() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        backend.server().getState().findAccount(BackendRule.ACCOUNT).guildId = 7;
        backend.server().getState().findAccount("tt10002").guildId = 7;
        ChannelBackend.Room first = channels.createRoom("tt10002", "公会一房", "", 1);
        channels.createRoom("tt10002", "公会二房", "", 1);
        channels.createRoom("tt10002", "Bob自己的房", "", 3);
        backend.server().addAccount("tt10003", "13800000003", "secret3", "Carol").guildId = 8;
        channels.createRoom("tt10003", "别的公会房", "", 1);
        login();

        NavigationUtil.startChannelRoomListActivity(openHome());
        ChannelRoomListActivity list = Screens.show(ChannelRoomListActivity.class, Screens.nextStarted(), opened);
        ListView rooms = (ListView) list.findViewById(R.id.lv_channel_room_list);
        // a section of rooms Alice is in (none yet: a hint row) and one of the guild's others
        backend.await(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
            shown.add(((ChannelInfo) rooms.getAdapter().getItem(i)).channelName);
        }
        assertEquals("[, 公会一房, 公会二房]", shown.toString());
        Screens.snapshot(list, new File("target/shots/channel_guild_rooms.png"));

        assertTrue(rooms.performItemClick(null, 1, 1));
        passNetworkWarning(list);
        backend.await(() -> channels.roomOf(BackendRule.ACCOUNT) == first);
        // the backend holds the entry before the client has read its answer
        Intent[] room = new Intent[1];
        backend.await(() -> (room[0] = Screens.nextStarted()) != null);
        assertEquals(first.channelId, room[0].getIntExtra("channel_id", 0));
    }

    /**
     * A locked room of the guild's list asks its password; the room is entered with it.
     */
    @Test
    public void entersALockedGuildRoomWithItsPassword() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        backend.server().getState().findAccount(BackendRule.ACCOUNT).guildId = 7;
        backend.server().getState().findAccount("tt10002").guildId = 7;
        ChannelBackend.Room locked = channels.createRoom("tt10002", "公会锁房", "1234", 1);
        login();

        NavigationUtil.startChannelRoomListActivity(openHome());
        ChannelRoomListActivity list = Screens.show(ChannelRoomListActivity.class, Screens.nextStarted(), opened);
        ListView rooms = (ListView) list.findViewById(R.id.lv_channel_room_list);
        // row 0 is the placeholder of my rooms; before the list's answer both rows are placeholders
        backend.await(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2
                && ((ChannelInfo) rooms.getAdapter().getItem(1)).channelId == locked.channelId);
        assertTrue(rooms.performItemClick(null, 1, 1));
        passNetworkWarning(list);
        backend.await(() -> Screens.fragment(list.getSupportFragmentManager(), TTEditAlertStyleDialogFragment.class) != null);
        Screens.find(list, TTEditAlertStyleDialogFragment.class).setText("1234");
        confirm(list, TTEditAlertStyleDialogFragment.class);
        backend.await(() -> Screens.fragment(list.getSupportFragmentManager(), TTEditAlertStyleDialogFragment.class) == null);
        assertSame(locked, channels.roomOf(BackendRule.ACCOUNT));
        assertEquals(locked.channelId, Screens.nextStarted().getIntExtra("channel_id", 0));
    }

    /**
     * A link to a room of Alice's guild that she is not in (tt://channel/<id>, as a page's
     * link opens it) opens the room's screen, which enters that room and shows its name and its
     * three members.
     */
    @Test
    public void aLinkToARoomEntersIt() throws Exception {
        ChannelBackend.Room room = guildRoom("公会链接房");
        loginAsChairman();
        ChannelChattingActivity chatting = Screens.openRoute("tt://channel/" + room.channelId, ChannelChattingActivity.class, opened);
        TextView online = (TextView) chatting.findViewById(R.id.channel_member_text);
        String three = chatting.getString(R.string.channel_voice_room_member_count, 3);
        backend.await(() -> three.equals(online.getText().toString()));
        assertSame(room, backend.server().getState().channels.roomOf(BackendRule.ACCOUNT));
        assertEquals("公会链接房", Screens.text(Screens.find(chatting, ChannelChattingTitleBarFragment.class), R.id.channel_title_text));
    }

    /** Lays the view out at the screen's size, so that lists make their rows. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /**
     * Bob's room is in the host mic mode (1): Alice takes a seat of the seat row and leaves it
     * from the operation grid; she says an emoji from the face panel, mutes the room's sound, and
     * folds the room from the title bar: asked once, the screen closes and she stays in the room.
     */
    @Test
    public void takesASeatInHostModeSaysAnEmojiAndFoldsTheRoom() throws Exception {
        ChannelBackend channels = backend.server().getState().channels;
        ChannelBackend.Room room = channels.createRoom("tt10002", "Bob主持房", "", 3);
        room.micMode = ChannelBackend.MIC_MODE_HOST;
        login();
        ChannelChattingActivity chatting = enter("主持", "Bob主持房");
        ChannelService channel = ManagerProxy.getManager(ChannelService.class);
        assertEquals(1, channel.getMicMode());
        assertEquals(View.VISIBLE, chatting.findViewById(R.id.admin_mic_container).getVisibility());

        // the first empty seat of the host's row
        RecyclerView seats = (RecyclerView) chatting.findViewById(R.id.admin_mic_presenter);
        layout(seats);
        assertTrue(seats.getChildAt(0).performClick());
        backend.await(() -> room.mics.size() == 1 && channel.isMicEnable());
        assertEquals(BackendRule.ACCOUNT, room.mics.get(0).account);
        Screens.idle(200);
        assertEquals(BackendRule.ACCOUNT, chatting.adminMicAdapter.getItem(0).getAccount());
        Screens.snapshot(chatting, new File("target/shots/channel_room_host_mode.png"));

        // the mic entry of the grid now leaves the seat (the host mode asks the backend)
        GridView grid = (GridView) chatting.findViewById(R.id.operation_camera_panel);
        assertTrue(grid.performItemClick(null, 2, 2));
        backend.await(() -> room.mics.isEmpty() && !channel.isMicEnable());

        // an emoji from the face panel
        assertTrue(chatting.findViewById(R.id.channel_chatting_face_checkbox).performClick());
        Screens.idle(100);
        assertEquals(View.VISIBLE, chatting.findViewById(R.id.keyboard_container).getVisibility());
        View faces = chatting.keyboardPanel.getRootView();
        layout(faces);
        GridView page = Screens.first(faces, GridView.class);
        layout(page);
        assertTrue(page.getChildAt(0).performClick());
        String face = ExpressionRepository.getExpressions().get(0).getCode();
        EditText input = (EditText) chatting.findViewById(R.id.channel_chatting_input_ET);
        assertEquals(face, input.getText().toString());
        assertTrue(chatting.findViewById(R.id.channel_chatting_send_button).performClick());
        backend.await(() -> texts(chatting).size() == 1);
        assertEquals("[Alice: " + face + "]", room.texts.toString());

        // the sound entry (id 1) mutes the room, a second tap brings it back
        assertTrue(grid.performItemClick(null, 1, 1));
        assertTrue(channel.isMute());
        assertTrue(grid.performItemClick(null, 1, 1));
        assertFalse(channel.isMute());

        // back closes the face panel first; the title bar's fold button asks to fold the room
        chatting.onBackPressed();
        assertEquals(View.GONE, chatting.findViewById(R.id.keyboard_container).getVisibility());
        assertFalse(chatting.isFinishing());
        assertTrue(chatting.findViewById(R.id.channel_title_back).performClick());
        confirm(chatting, AlertDialogFragment.class);
        assertTrue(chatting.isFinishing());
        assertFalse(TeamVoiceGuidePrefs.shouldShowChannelFoldDialog());
        assertSame(room, channels.roomOf(BackendRule.ACCOUNT));
        assertEquals(room.channelId, channel.getCurrentChannelId());
    }

    /**
     * A guild of Alice (its chairman) with Bob and Carol; Bob made a room of the guild, which
     * Carol is in too (Bob, Carol, then Alice).
     */
    private ChannelBackend.Room guildRoom(String name) throws Exception {
        BackendState state = backend.server().getState();
        HomeShortcutBackend.Guild guild = state.homeShortcuts.createGuild(state.findAccount(BackendRule.ACCOUNT), "开黑公会", "");
        state.homeShortcuts.join(guild, state.findAccount("tt10002"));
        state.homeShortcuts.join(guild, backend.server().addAccount("tt10003", "13800000003", "secret3", "Carol"));
        ChannelBackend.Room room = state.channels.createRoom("tt10002", name, "", 1);
        assertTrue(state.channels.enterAs("tt10003", room.channelId));
        return room;
    }

    /** Alice logs in and is known to the app as her guild's chairman. */
    private void loginAsChairman() throws Exception {
        login();
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isChairman(BackendRule.ACCOUNT) && guild.getMyGuildId() != 0);
    }

    /** The members the member list holds (not its group placeholders), admins marked with "*". */
    private static List<String> members(ChannelMemberListFragment list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; list.adapter != null && i < list.adapter.getCount(); i++) {
            ChannelMember m = list.adapter.getMember(i);
            if (m.uid != -1) {
                names.add(m.getDisplayName() + (m.isAdminMember() ? "*" : ""));
            }
        }
        return names;
    }

    /** The row of the member list that shows the name. */
    private static View memberRow(ListView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no member " + name);
    }

    /** Opens the menu of the member's row and picks the entry of the text. */
    private static void memberMenu(ListView list, String name, String entry) {
        View menu = memberRow(list, name).findViewById(R.id.menu_container);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(menu.performClick());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = Screens.first(popup.getContentView(), ListView.class);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(entries.getAdapter().getItem(i).toString())) {
                assertTrue(entries.performItemClick(null, i, i));
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /**
     * In a room of her guild Alice, the chairman, opens the member list from the member count:
     * herself among the admins, Bob and Carol among the members. She mutes Bob; she asks to kick
     * Carol and cancels once, then kicks her; a member's row opens the goddess event's sign-up.
     */
    @Test
    public void listsTheRoomMembersAndMutesAndKicksAsTheChairman() throws Exception {
        ChannelBackend.Room room = guildRoom("公会语音房");
        int bob = backend.server().getState().findAccount("tt10002").uid;
        loginAsChairman();
        ChannelChattingActivity chatting = enter("语音", "公会语音房");

        assertTrue(chatting.findViewById(R.id.channel_member_text).performClick());
        Intent members = Screens.nextStarted();
        assertEquals(room.channelId, members.getIntExtra("channelidtype", 0));
        ChannelMemberListActivity screen = Screens.show(ChannelMemberListActivity.class, members, opened);
        ChannelMemberListFragment list = Screens.find(screen, ChannelMemberListFragment.class);
        backend.await(() -> members(list).size() == 3);
        // the admins first, then the members; the admin marked
        assertEquals("[Alice*, Bob, Carol]", members(list).toString());
        ListView rows = (ListView) list.getView().findViewById(R.id.listview);
        // no menu on her own row
        assertEquals(View.GONE, memberRow(rows, "Alice").findViewById(R.id.menu_container).getVisibility());
        Screens.snapshot(screen, new File("target/shots/channel_members.png"));

        memberMenu(rows, "Bob", screen.getString(R.string.lock_medium_is_speak));
        backend.await(() -> room.muted.contains(bob));
        backend.await(() -> memberRow(rows, "Bob").findViewById(R.id.divider).getVisibility() == View.VISIBLE);

        // kick Carol: cancelled once, then confirmed
        memberMenu(rows, "Carol", screen.getString(R.string.kick_channel_member));
        Screens.idle(100);
        ChannelAlertDialogFgm ask = Screens.find(screen, ChannelAlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.btn_cancel).performClick());
        Screens.idle(500);
        assertNotNull(backend.server().getState().channels.roomOf("tt10003"));
        memberMenu(rows, "Carol", screen.getString(R.string.kick_channel_member));
        Screens.idle(100);
        ask = Screens.find(screen, ChannelAlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.btn_confirm).performClick());
        backend.await(() -> members(list).size() == 2);
        assertEquals("[Alice*, Bob]", members(list).toString());
        assertNull(backend.server().getState().channels.roomOf("tt10003"));
        assertEquals(2, room.members.size());

        // a member's row: the goddess event's sign-up
        assertTrue(rows.performItemClick(memberRow(rows, "Bob"), 0, 0));
        Intent page = Screens.nextStarted();
        assertEquals(GoddessSignUpActivity.class.getName(), page.getComponent().getClassName());
    }

    /**
     * From the room's operation grid Alice, her guild's chairman, opens the room's details:
     * its name, free mic mode, the password Bob set (cmd 442) and Bob muted. An empty new name is
     * refused; she renames the room, lets Bob speak again, sets the host mode, and deletes the room.
     */
    @Test
    public void managesAGuildRoomAsTheChairman() throws Exception {
        ChannelBackend.Room room = guildRoom("公会管理房");
        int bob = backend.server().getState().findAccount("tt10002").uid;
        room.muted.add(bob);
        loginAsChairman();
        ChannelChattingActivity chatting = enter("管理", "公会管理房");
        // Bob locks the room once Alice is in it
        room.password = "5678";

        GridView grid = (GridView) chatting.findViewById(R.id.operation_camera_panel);
        assertTrue(grid.performItemClick(null, 0, 0));
        Intent details = Screens.nextStarted();
        assertEquals(ChannelRoomManageActiviy.class.getName(), details.getComponent().getClassName());
        ChannelRoomManageActiviy screen = Screens.show(ChannelRoomManageActiviy.class, details, opened);
        ChannelRoomManageFragment manage = Screens.find(screen, ChannelRoomManageFragment.class);
        ListView muted = (ListView) manage.getView().findViewById(R.id.list);
        String oneMuted = screen.getString(R.string.ctm_moved_member, 1);
        backend.await(() -> oneMuted.equals(Screens.text(manage, R.id.member_count)));
        Screens.idle(200);
        assertEquals("公会管理房", Screens.text(manage, R.id.ctm_channel_name));
        assertEquals("自由模式", Screens.text(manage, R.id.mic_mode_text));
        backend.await(() -> "5678".equals(Screens.text(manage, R.id.passwd_text)));
        assertTrue(((CheckBox) manage.getView().findViewById(R.id.passwd_switch)).isChecked());
        // Bob's row, then the guild room's footer
        assertEquals(2, muted.getAdapter().getCount());
        Screens.snapshot(screen, new File("target/shots/channel_room_manage.png"));
        assertEquals("Bob", ((TextView) muted.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());

        // rename: an empty name is refused, then the new one is kept
        assertTrue(manage.getView().findViewById(R.id.ctm_password_row).performClick());
        Screens.idle(100);
        TTEditAlertStyleDialogFragment rename = Screens.find(screen, TTEditAlertStyleDialogFragment.class);
        rename.setText("");
        confirm(screen, TTEditAlertStyleDialogFragment.class);
        Screens.idle(500);
        assertEquals("公会管理房", room.name);
        assertTrue(manage.getView().findViewById(R.id.ctm_password_row).performClick());
        Screens.idle(100);
        rename = Screens.find(screen, TTEditAlertStyleDialogFragment.class);
        rename.setText("周末语音房");
        confirm(screen, TTEditAlertStyleDialogFragment.class);
        backend.await(() -> "周末语音房".equals(Screens.text(manage, R.id.ctm_channel_name)));
        assertEquals("周末语音房", room.name);

        // Bob speaks again
        assertTrue(muted.getChildAt(0).findViewById(R.id.txt_unmute).performClick());
        backend.await(() -> room.muted.isEmpty());

        // the host mic mode
        assertTrue(manage.getView().findViewById(R.id.mic_mode_row).performClick());
        Screens.idle(100);
        TTListDialog modes = Screens.find(screen, TTListDialog.class);
        ListView choices = (ListView) modes.getView().findViewById(R.id.ttdialog_list);
        assertTrue(choices.performItemClick(null, 0, 0));
        backend.await(() -> "主席模式".equals(Screens.text(manage, R.id.mic_mode_text)));
        assertEquals(ChannelBackend.MIC_MODE_HOST, room.micMode);

        // delete: asked, then the room is gone and home opens
        assertTrue(manage.getView().findViewById(R.id.button_action).performClick());
        Screens.idle(100);
        DeleteChannelRoomDialog delete = Screens.find(screen, DeleteChannelRoomDialog.class);
        assertTrue(delete.getView().findViewById(R.id.btn_confirm).performClick());
        backend.await(() -> backend.server().getState().channels.room(room.channelId) == null);
        Intent[] home = new Intent[1];
        backend.await(() -> (home[0] = Screens.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertFalse(ManagerProxy.getManager(ChannelService.class).isInChannel());
    }
}
