package com.rennonix.ga.client.floatvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ChatBackend;
import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.ChatMessage;
import unnamed.FloatWindowHelper;
import unnamed.FloatWindowManager;
import unnamed.ManagerProxy;
import unnamed.SessionItem;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The panels of the in-game voice ball (issue 11, H3-H5). The ball comes as a game started from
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

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private ServiceController<FloatInterfaceService> floatService;
    /** The ball's window manager (FloatWindowManager2) and the panels' (FloatWindowManager). */
    private Object ball;
    private final FloatWindowManager panels = FloatWindowManager.getInstance();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount(GRACE, "13800000041", "pw", "Grace");
        backend.server().addAccount(HEIDI, "13800000042", "pw", "Heidi");
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin());
    }

    @After
    public void tearDown() {
        if (floatService != null) {
            floatService.destroy();
        }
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

    /** Plays the platform's part while the recorder runs, as ChatTest does: a period of sound every 120 ms. */
    private static void speak(long millis) throws Exception {
        Field shared = Class.forName("unnamed.VoiceRecorder").getDeclaredField("sharedRecord");
        shared.setAccessible(true);
        Field listener = AudioRecord.class.getDeclaredField("mPositionListener");
        listener.setAccessible(true);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(120);
            Screens.idle(120);
            AudioRecord record = (AudioRecord) shared.get(null);
            if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                ((AudioRecord.OnRecordPositionUpdateListener) listener.get(record)).onPeriodicNotification(record);
            }
        }
    }

    private List<ChatBackend.Message> toGrace() {
        return backend.server().chat().messagesTo(GRACE);
    }

    /**
     * H3: Grace and Heidi have written; over the game the ball's chat list shows both chats. Grace's
     * opens in the ball with her message; a blank text shows no send button, a text and a held-to-talk
     * voice reach Grace on the backend, and her answer comes into the open chat.
     */
    @Test
    public void chatsFromTheBall() throws Exception {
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
        ShadowAudioRecord.setSource(new Tone());
        assertTrue(ReflectionHelpers.<View>getField(chat, "textModeView").performClick());
        View talk = ReflectionHelpers.getField(chat, "voiceButton");
        assertEquals(View.VISIBLE, talk.getVisibility());
        touch(talk, MotionEvent.ACTION_DOWN);
        speak(2000);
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

    /** The microphone, as the test plays it: a 440 Hz tone. */
    private static final class Tone implements ShadowAudioRecord.AudioRecordSource {
        private int t;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2, t++) {
                short v = (short) (8000 * Math.sin(t * 2 * Math.PI * 440 / 8000));
                data[offset + i] = (byte) v;
                data[offset + i + 1] = (byte) (v >> 8);
            }
            return size;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, t++) {
                data[offset + i] = (short) (8000 * Math.sin(t * 2 * Math.PI * 440 / 8000));
            }
            return size;
        }
    }
}
