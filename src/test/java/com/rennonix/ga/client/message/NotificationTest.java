package com.rennonix.ga.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.NotifyHelper;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UserSettings;

/**
 * A message that sync brings while the app is in the background is posted by NotifyHelper;
 * the notification opens the chat through BlankActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static final String BOB = "tt10002";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        ReflectionHelpers.setStaticField(NotifyHelper.class, "lastRingTime", 0L);
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /**
     * Bob's two texts while Alice's app is in the background: a notification of his chat with his
     * last text, which opens the chat through BlankActivity. Her settings have sound off and
     * vibration on: the notice that Bob joined her guild group, which shows no notification,
     * then only vibrates. A text while that chat is open posts none.
     */
    @Test
    public void aMessageInTheBackgroundIsNotifiedAndOpensTheChat() throws Exception {
        BackendState state = backend.server().getState();
        BackendState.Account bob = backend.server().addAccount(BOB, "13800000002", "pw", "Bob");
        BackendState.Account me = state.findAccount(BackendRule.PHONE);
        HomeShortcutBackend.Guild guild = state.homeShortcuts.createGuild(me, "星河", "一起开黑", state.homeShortcuts.addGame("王者荣耀"));
        state.homeShortcuts.join(guild, bob);
        String group = state.guildGroups.createGroup(guild, me, "开黑群", 0, 0).account();
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        ManagerProxy.getManager(UserSettings.class).setTipVoice(false);
        IntentActionUtil.sendBlankToHomeAction(app);
        Screens.show(BlankActivity.class, Screens.nextStarted(), shown);
        Screens.show(HomeActivity.class, Screens.nextStarted(), shown);
        // the app goes to the background
        for (ActivityController<?> controller : shown) {
            controller.pause().stop();
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.server().chat().sendAs(BOB, BackendRule.ACCOUNT, 1, "hi Alice", null);
        backend.await(() -> chats.getUnreadCount(BOB) == 1);
        backend.server().chat().sendAs(BOB, BackendRule.ACCOUNT, 1, "are you there?", null);
        backend.await(() -> chats.getUnreadCount(BOB) == 2);
        Screens.idle(100);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification note = posted.get(0);
        assertEquals(BOB, note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("are you there?", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Screens.idle(3000);
        backend.server().chat().sendToGroup(BOB, group, Arrays.asList(me.uid), 13, "Bob");
        backend.await(() -> chats.getUnreadCount(group) == 1);
        Screens.idle(100);
        assertNotNull(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // its tap goes through BlankActivity to Bob's chat
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(BlankActivity.class.getName(), tap.getComponent().getClassName());
        Screens.show(BlankActivity.class, tap, shown);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), shown);
        Screens.idle(500);
        assertEquals(BOB, chat.account);
        // the open chat took the notification away, and its own messages bring none
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        backend.server().chat().sendAs(BOB, BackendRule.ACCOUNT, 1, "good", null);
        backend.await(() -> chat.messageAdapter.getCount() == 3);
        Screens.idle(100);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
