package com.rennonix.ga.client.chatting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.R;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.contact.SelectContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.PullDownView;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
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
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.ChatBackend;

import unnamed.AccountService;
import unnamed.AudioPlayer;
import unnamed.AudioPlayer2;
import unnamed.BundleDataUtil;
import unnamed.CallInStatusMessage;
import unnamed.ChatListApi;
import unnamed.ChatMessage;
import unnamed.Contact;
import unnamed.ContactInfo2;
import unnamed.IntentActionUtil;
import unnamed.ManagerProxy;
import unnamed.MessageHelper;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.VoiceManager;

/**
 * The logged-in account and another one on the stand-in backend talk in ChattingActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    static final String BOB = "tt10002";
    /** Each test talks with its own account: the device's message tables outlive a test here. */
    static final String CAROL = "tt10003";
    static final String DAVE = "tt10004";
    static final String ERIN = "tt10005";
    static final String FRANK = "tt10006";
    static final String ASSISTANT = "ttgonghuizhushou";

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().addAccount(BOB, "13800000002", "pw", "Bob");
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> account.isLogin());
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /** Home, and from it the chat with the account, as a contact's send-message button opens it. */
    private ChattingActivity openChat(String account) {
        IntentActionUtil.sendBlankToHomeAction(app);
        Screens.show(BlankActivity.class, Screens.nextStarted(), shown);
        HomeActivity home = Screens.show(HomeActivity.class, Screens.nextStarted(), shown);
        NavigationUtil.startChattingActivityWithAccount(home, account);
        ChattingActivity chat = Screens.show(ChattingActivity.class, Screens.nextStarted(), shown);
        Screens.idle(500);
        return chat;
    }

    private static void type(ChattingActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
    }

    /** Sender, type and state (2 = sent / received) of each message the chat shows. */
    private static List<String> shownKinds(ChattingActivity chat) {
        List<String> kinds = new ArrayList<String>();
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            ChatMessage m = chat.messageAdapter.getMessage(i);
            kinds.add(m.senderAccount + ":" + m.msgType + ":" + m.subContentType);
        }
        return kinds;
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private List<ChatBackend.Message> toBob() {
        return backend.server().chat().messagesTo(BOB);
    }

    /** The x of the avatar in the row of the message at the position, the row laid out 480 px wide. */
    private static int avatarX(ChattingActivity chat, int position) {
        View row = chat.messageAdapter.getView(position, null, chat.messageList);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        int x = 0;
        for (View v = row.findViewById(R.id.item_avatar); v != row; v = (View) v.getParent()) {
            x += v.getLeft();
        }
        return x;
    }

    /**
     * Alice sends Bob a text, an emoji, an image from the album and a held-to-talk voice; a blank
     * text can't be sent. Bob answers with a text, an image and a voice, which sync brings into
     * the open chat; what is typed and left stays as the chat's draft.
     */
    @Test
    public void twoAccountsTalk() throws Exception {
        ChattingActivity chat = openChat(BOB);
        View send = chat.findViewById(R.id.chatting_sent_btn);
        type(chat, "hello Bob");
        assertEquals(View.VISIBLE, send.getVisibility());
        assertTrue(send.performClick());
        // an emoji from the face panel
        assertTrue(chat.findViewById(R.id.chatting_face_btn).performClick());
        Screens.idle(300);
        GridView faces = Screens.first(chat.faceContainer, GridView.class);
        assertTrue(faces.getChildAt(0).performClick());
        String face = ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString();
        assertTrue(face, face.startsWith("[face"));
        assertTrue(send.performClick());
        backend.await(() -> toBob().size() == 2);
        assertEquals("hello Bob", toBob().get(0).content);
        assertEquals(face, toBob().get(1).content);
        // blank text: the send button goes, nothing more reaches Bob
        type(chat, "   ");
        assertEquals(View.GONE, send.getVisibility());

        // an image from the album (the picker hands back its path)
        File image = new File(app.getFilesDir(), "red.png");
        byte[] red = Screens.png(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(red);
        }
        assertTrue(chat.findViewById(R.id.chatting_more_menu_btn_ll).performClick());
        Screens.idle(500);
        GridView menu = Screens.first(chat.menuController.getRootView(), GridView.class);
        assertTrue(menu.getChildAt(0).performClick() || menu.performItemClick(menu.getChildAt(0), 0, 0));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(image.getPath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureActivity.class.getSimpleName(), picked));
        backend.await(() -> toBob().size() == 3 && toBob().get(2).attachment != null);
        assertEquals(2, toBob().get(2).type);
        assertArrayEquals(red, toBob().get(2).attachment);

        // a voice message, held to talk; the microphone hears a tone
        ShadowAudioRecord.setSource(new Screens.Tone());
        assertTrue(chat.findViewById(R.id.chatting_voice_btn).performClick());
        View talk = chat.findViewById(R.id.chatting_voice_press_btn);
        touch(talk, MotionEvent.ACTION_DOWN);
        Screens.speak(2000);
        touch(talk, MotionEvent.ACTION_UP);
        backend.await(() -> toBob().size() == 4 && toBob().get(3).attachment != null);
        assertEquals(3, toBob().get(3).type);
        assertTrue(toBob().get(3).attachment.length > 0);
        ShadowAudioRecord.clearSource();

        // Bob answers, one message at a time
        ChatBackend bob = backend.server().chat();
        bob.sendAs(BOB, BackendRule.ACCOUNT, 1, "hi Alice", null);
        backend.await(() -> chat.messageAdapter.getCount() == 5);
        bob.sendAs(BOB, BackendRule.ACCOUNT, 2, null, Screens.png(Color.BLUE));
        backend.await(() -> chat.messageAdapter.getCount() == 6);
        CallInStatusMessage voice = new CallInStatusMessage();
        voice.msgType = 3;
        voice.expireTime = 3;
        bob.sendAs(BOB, BackendRule.ACCOUNT, 3, null, new byte[]{1, 2, 3}, MessageNano.toByteArray(voice));
        backend.await(() -> chat.messageAdapter.getCount() == 7);
        Screens.idle(1000);
        // each message as sent or received, the texts as typed, the attachments under their keys
        assertEquals("[tt10001:1:2, tt10001:1:2, tt10001:2:2, tt10001:3:2, tt10002:1:2, tt10002:2:2, tt10002:3:2]",
                shownKinds(chat).toString());
        assertEquals("hello Bob", chat.messageAdapter.getMessage(0).content);
        assertEquals(face, chat.messageAdapter.getMessage(1).content);
        assertEquals(toBob().get(3).key, chat.messageAdapter.getMessage(3).content);
        assertEquals("hi Alice", chat.messageAdapter.getMessage(4).content);
        // my text and face show on my side, as my image does; Bob's text on his
        assertTrue(avatarX(chat, 0) > 240 && avatarX(chat, 1) > 240 && avatarX(chat, 2) > 240);
        assertTrue(avatarX(chat, 4) < 240);
        // Bob's image came with its thumbnail, his voice was fetched (cmd 38)
        assertTrue(new File(chat.messageAdapter.getMessage(5).thumbPath).exists());
        assertTrue(new File(chat.messageAdapter.getMessage(6).sessionAccount).exists());
        // the open chat reads what arrives
        assertEquals(0, ManagerProxy.getManager(ChatListApi.class).getUnreadCount(BOB));
        Screens.snapshot(chat, new File("target/shots/chat.png"));
        chat.messageList.setSelection(0);
        Screens.idle(300);
        Screens.snapshot(chat, new File("target/shots/chat-top.png"));

        type(chat, "see you later");
        shown.get(0).pause();
        assertEquals("see you later", ManagerProxy.getManager(ChatListApi.class).getDraft(BOB));
    }

    /** A held-to-talk that the system cancels stops recording and sends nothing. */
    @Test
    public void cancelledTalkStopsRecording() throws Exception {
        ChattingActivity chat = openChat(BOB);
        ShadowAudioRecord.setSource(new Screens.Tone());
        assertTrue(chat.findViewById(R.id.chatting_voice_btn).performClick());
        View talk = chat.findViewById(R.id.chatting_voice_press_btn);
        touch(talk, MotionEvent.ACTION_DOWN);
        Screens.speak(1000);
        touch(talk, MotionEvent.ACTION_CANCEL);
        Screens.idle(500);
        ShadowAudioRecord.clearSource();
        assertFalse(ManagerProxy.getManager(VoiceManager.class).isRecording());
        assertTrue(toBob().isEmpty());
    }

    /**
     * Of 25 messages from Carol that sync brought, the chat shows the newest page of 20; pulling down pages
     * back to the first.
     */
    @Test
    public void historyPagesBack() throws Exception {
        backend.server().addAccount(CAROL, "13800000003", "pw", "Carol");
        for (int i = 1; i <= 25; i++) {
            backend.server().chat().sendAs(CAROL, BackendRule.ACCOUNT, 1, "message " + i, null);
        }
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.await(() -> chats.getUnreadCount(CAROL) == 25);
        ChattingActivity chat = openChat(CAROL);
        backend.await(() -> chat.messageAdapter.getCount() == 20);
        assertEquals("message 6", chat.messageAdapter.getMessage(0).content);
        assertEquals("message 25", chat.messageAdapter.getMessage(19).content);
        PullDownView.getLoadDataListener(chat.pullDownView).refresh();
        backend.await(() -> chat.messageAdapter.getCount() == 25);
        assertEquals("message 1", chat.messageAdapter.getMessage(0).content);
        assertEquals(0, chats.getUnreadCount(CAROL));
    }

    /** Long-presses the row of the message at the position and returns the menu it opens. */
    private static TTListDialog menuOf(ChattingActivity chat, int position, int id) {
        View row = chat.messageAdapter.getView(position, null, chat.messageList);
        assertTrue(row.findViewById(id).performLongClick());
        Screens.idle(300);
        return Screens.fragment(chat.getSupportFragmentManager(), TTListDialog.class);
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
     * Dave's two texts and an image. The menu of a text copies it, forwards it (through the
     * contact picker, to Carol on the backend) and deletes it; an image's menu has no copy.
     */
    @Test
    public void messageMenuCopiesForwardsDeletes() throws Exception {
        backend.server().addAccount(DAVE, "13800000004", "pw", "Dave");
        backend.server().addAccount(CAROL, "13800000003", "pw", "Carol");
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.server().chat().sendAs(DAVE, BackendRule.ACCOUNT, 1, "first", null);
        backend.await(() -> chats.getUnreadCount(DAVE) == 1);
        backend.server().chat().sendAs(DAVE, BackendRule.ACCOUNT, 1, "second", null);
        backend.await(() -> chats.getUnreadCount(DAVE) == 2);
        backend.server().chat().sendAs(DAVE, BackendRule.ACCOUNT, 2, null, Screens.png(Color.GREEN));
        backend.await(() -> chats.getUnreadCount(DAVE) == 3);
        ChattingActivity chat = openChat(DAVE);
        backend.await(() -> chat.messageAdapter.getCount() == 3);

        TTListDialog menu = menuOf(chat, 0, R.id.text_description);
        assertEquals("[" + chat.getString(R.string.copy) + ", " + chat.getString(R.string.forward) + ", "
                + chat.getString(R.string.delete) + "]", items(menu).toString());
        pick(menu, 0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // forward: the contact picker opens with the message; Carol is picked and confirmed
        pick(menuOf(chat, 0, R.id.text_description), 1);
        Intent forward = Screens.nextStarted();
        assertEquals("first", forward.getStringExtra("content"));
        assertTrue(forward.getBooleanExtra("com.rennonix.ga.extra.action.transmitMessage", false));
        SelectContactActivity picker = Screens.show(SelectContactActivity.class, forward, shown);
        SelectContactFragment contacts = Screens.find(picker, SelectContactFragment.class);
        SelectContactFragment.showSendDialog(contacts, CAROL);
        Screens.idle(300);
        ItemInfoDialogFragment confirm = Screens.fragment(picker.getSupportFragmentManager(), ItemInfoDialogFragment.class);
        assertTrue(confirm.getPositiveButton().performClick());
        backend.await(() -> backend.server().chat().messagesTo(CAROL).size() == 1);
        assertEquals("first", backend.server().chat().messagesTo(CAROL).get(0).content);
        assertEquals(BackendRule.ACCOUNT, backend.server().chat().messagesTo(CAROL).get(0).from);
        assertTrue(picker.isFinishing());

        // delete "second"
        pick(menuOf(chat, 1, R.id.text_description), 2);
        backend.await(() -> chat.messageAdapter.getCount() == 2);
        assertEquals("first", chat.messageAdapter.getMessage(0).content);
        assertEquals(2, chat.messageAdapter.getMessage(1).msgType);
        // an image can't be copied
        assertFalse(items(menuOf(chat, 1, R.id.chat_content_image)).contains(chat.getString(R.string.copy)));
    }

    /**
     * A tap on the first of Erin's two images opens the chat's images in a pager at that
     * image; the full image is fetched (cmd 38), and its menu saves it or forwards it.
     */
    @Test
    public void chatImagesInPager() throws Exception {
        backend.server().addAccount(ERIN, "13800000005", "pw", "Erin");
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        byte[] red = Screens.png(Color.RED);
        backend.server().chat().sendAs(ERIN, BackendRule.ACCOUNT, 2, null, red);
        backend.await(() -> chats.getUnreadCount(ERIN) == 1);
        backend.server().chat().sendAs(ERIN, BackendRule.ACCOUNT, 2, null, Screens.png(Color.BLUE));
        backend.await(() -> chats.getUnreadCount(ERIN) == 2);
        ChattingActivity chat = openChat(ERIN);
        backend.await(() -> chat.messageAdapter.getCount() == 2);

        View row = chat.messageAdapter.getView(0, null, chat.messageList);
        assertTrue(row.findViewById(R.id.chat_content_image).performClick());
        Intent open = Screens.nextStarted();
        assertEquals(ERIN, open.getStringExtra("TARGET_ACCOUNT"));
        ChatImageActivity images = Screens.show(ChatImageActivity.class, open, shown);
        assertEquals(2, images.imageMsgs.size());
        ViewPager pager = (ViewPager) images.findViewById(R.id.id_view_pager);
        assertEquals(0, pager.getCurrentItem());
        ChatImageFragment first = (ChatImageFragment) ((FragmentPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, 0);
        backend.await(() -> ChatImageFragment.getBigAttach(first) != null
                && new File(ChatImageFragment.getBigAttach(first)).exists());
        assertArrayEquals(red, Files.readAllBytes(new File(ChatImageFragment.getBigAttach(first)).toPath()));
        Screens.snapshot(images, new File("target/shots/chat-images.png"));

        // its menu: forward opens the contact picker with the image
        assertTrue(first.getView().findViewById(R.id.iv_image).performLongClick());
        Screens.idle(300);
        TTListDialog menu = Screens.fragment(images.getSupportFragmentManager(), TTListDialog.class);
        assertEquals("[" + images.getString(R.string.forward) + ", " + images.getString(R.string.dialog_image_save) + "]",
                items(menu).toString());
        pick(menu, 0);
        Intent forward = Screens.nextStarted();
        assertEquals(SelectContactActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(ChatImageFragment.getBigAttach(first), forward.getStringExtra("content"));
        assertEquals(2, forward.getIntExtra("msg_type", 0));
    }

    /**
     * The contact picker, opened to send Bob's name card, as a tap on Frank in its list (the list
     * itself is the contacts area's) answers: Frank's chat opens with the card to confirm.
     */
    private ChattingActivity pickForCard(HomeActivity home, ContactInfo2 frank) {
        NavigationUtil.startSelectContactActivity(home, BundleDataUtil.putExtendedMessage(new Bundle(),
                MessageHelper.createNameCard(BOB, "Bob"), "com.rennonix.ga.extra.action.sendNameCard"), 1, 1);
        SelectContactActivity picker = Screens.show(SelectContactActivity.class, Screens.nextStarted(), shown);
        SelectContactFragment contacts = Screens.find(picker, SelectContactFragment.class);
        ListView list = new ListView(picker);
        list.setAdapter(new ArrayAdapter<Contact>(picker, android.R.layout.simple_list_item_1,
                Collections.<Contact>singletonList(frank)));
        contacts.getItemClickListener().onItemClick(list, null, 0, 0);
        Intent open = Screens.nextStarted();
        assertEquals(FRANK, open.getStringExtra("account"));
        assertEquals("com.rennonix.ga.extra.action.sendNameCard", open.getStringExtra("com.rennonix.ga.extra.param.action"));
        ChattingActivity chat = Screens.show(ChattingActivity.class, open, shown);
        Screens.idle(300);
        return chat;
    }

    /**
     * Bob's name card is sent to Frank: the picker, Frank's chat and its confirm dialog; the
     * card reaches Frank on the backend (cmd 11, type 5). Cancelled once first: nothing is sent.
     */
    @Test
    public void nameCardReachesPickedContact() throws Exception {
        backend.server().addAccount(FRANK, "13800000006", "pw", "Frank");
        IntentActionUtil.sendBlankToHomeAction(app);
        Screens.show(BlankActivity.class, Screens.nextStarted(), shown);
        HomeActivity home = Screens.show(HomeActivity.class, Screens.nextStarted(), shown);
        ContactInfo2 frank = new ContactInfo2();
        frank.account = FRANK;
        frank.displayName = "Frank";

        ChattingActivity chat = pickForCard(home, frank);
        TextDialogFragment confirm = Screens.fragment(chat.getSupportFragmentManager(), TextDialogFragment.class);
        assertTrue(confirm.getView().findViewById(R.id.btn_neg).performClick());
        Screens.idle(300);
        assertEquals("", chat.extMessage);
        assertEquals(0, backend.server().chat().messagesTo(FRANK).size());

        chat = pickForCard(home, frank);
        confirm = Screens.fragment(chat.getSupportFragmentManager(), TextDialogFragment.class);
        assertTrue(confirm.getPositiveButton().performClick());
        backend.await(() -> backend.server().chat().messagesTo(FRANK).size() == 1);
        ChatBackend.Message card = backend.server().chat().messagesTo(FRANK).get(0);
        assertEquals(5, card.type);
        assertTrue(card.content, card.content.contains(BOB));
        ChattingActivity shownChat = chat;
        backend.await(() -> shownChat.messageAdapter.getCount() == 1);
        assertEquals(5, chat.messageAdapter.getMessage(0).msgType);
        Screens.idle(300);
        Screens.snapshot(chat, new File("target/shots/chat-card.png"));
    }

    /**
     * A GIF of 40x30 whose two frames are 1x1 pixels, red then blue, as a GIF file holds it.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 40, 0, 30, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
            0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 1, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4c, 1, 0, 0x3b};

    /**
     * Gus has written twelve lines; a GIF picked from the album goes to him as a GIF
     * (image kind 2). Its row draws it at the GIF's size, also after the list scrolls away and
     * back, and a tap shows it in the image pager.
     */
    @Test
    public void gifShowsInChat() throws Exception {
        String gus = "tt10027";
        backend.server().addAccount(gus, "13800000027", "pw", "Gus");
        for (int i = 1; i <= 12; i++) {
            backend.server().chat().sendAs(gus, BackendRule.ACCOUNT, 1, "line " + i, null);
        }
        backend.await(() -> ManagerProxy.getManager(ChatListApi.class).getUnreadCount(gus) == 12);
        File gif = new File(app.getFilesDir(), "two.gif");
        Files.write(gif.toPath(), GIF);
        ChattingActivity chat = openChat(gus);
        assertTrue(chat.findViewById(R.id.chatting_more_menu_btn_ll).performClick());
        Screens.idle(500);
        GridView menu = Screens.first(chat.menuController.getRootView(), GridView.class);
        assertTrue(menu.getChildAt(0).performClick() || menu.performItemClick(menu.getChildAt(0), 0, 0));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureActivity.class.getSimpleName(), new ArrayList<String>(Collections.singletonList(gif.getPath()))));
        backend.await(() -> backend.server().chat().messagesTo(gus).size() == 1);
        assertArrayEquals(GIF, backend.server().chat().messagesTo(gus).get(0).attachment);
        // sent (state 2): the list has taken its last change
        backend.await(() -> chat.messageAdapter.getCount() == 13 && chat.messageAdapter.getMessage(12).subContentType == 2);
        Screens.idle(300);

        chat.messageList.setSelection(0);
        backend.await(() -> chat.messageList.getFirstVisiblePosition() == 0);
        // back to the end (the list's footer follows the GIF's row)
        chat.messageList.setSelection(chat.messageList.getCount() - 1);
        backend.await(() -> chat.messageList.getLastVisiblePosition() == chat.messageList.getCount() - 1);
        View row = chat.messageList.getChildAt(12 - chat.messageList.getFirstVisiblePosition());
        ImageView shownGif = (ImageView) row.findViewById(R.id.gif_image);
        assertEquals(View.VISIBLE, shownGif.getVisibility());
        assertEquals(40, shownGif.getDrawable().getIntrinsicWidth());
        assertEquals(30, shownGif.getDrawable().getIntrinsicHeight());
        Screens.snapshot(chat, new File("target/shots/chat-gif.png"));

        assertTrue(shownGif.performClick());
        ChatImageActivity images = Screens.show(ChatImageActivity.class, Screens.nextStarted(), shown);
        ImageView big = (ImageView) images.findViewById(R.id.giv_image);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(40, big.getDrawable().getIntrinsicWidth());
    }

    /**
     * Two messages of the guild-assistant account, brought by sync, list as cards with their
     * titles on its screen.
     */
    @Test
    public void guildAssistantMessagesList() throws Exception {
        backend.server().addAccount(ASSISTANT, null, "pw", "Guild assistant");
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.server().chat().sendAs(ASSISTANT, BackendRule.ACCOUNT, 21, "{\"type\":1,\"title\":\"Welcome to the guild\"}", null);
        backend.await(() -> chats.getUnreadCount(ASSISTANT) == 1);
        backend.server().chat().sendAs(ASSISTANT, BackendRule.ACCOUNT, 21, "{\"type\":1,\"title\":\"Gift packs are in\"}", null);
        backend.await(() -> chats.getUnreadCount(ASSISTANT) == 2);

        GuildAssistantActivity assistant = Screens.show(GuildAssistantActivity.class,
                new Intent(app, GuildAssistantActivity.class), shown);
        backend.await(() -> assistant.adapter.getItemCount() == 2);
        Screens.idle(300);
        RecyclerView cards = (RecyclerView) assistant.findViewById(R.id.assistant_chat_list);
        assertEquals("Welcome to the guild",
                ((TextView) cards.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        assertEquals("Gift packs are in",
                ((TextView) cards.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
        assertEquals(0, chats.getUnreadCount(ASSISTANT));
        Screens.snapshot(assistant, new File("target/shots/guild-assistant.png"));
    }

    /**
     * A chat with another account opened over the open chat (CLEAR_TOP with SINGLE_TOP, so it
     * arrives through onNewIntent) leaves one title bar, for the new account, and one menu panel.
     */
    @Test
    public void aNewChatReplacesTheOpenOne() throws Exception {
        ChattingActivity chat = openChat(BOB);
        int panels = chat.faceContainer.getChildCount();
        backend.server().addAccount(FRANK, "13800000006", "pw", "Frank");
        NavigationUtil.startChattingActivityWithAccount(chat, FRANK);
        ((ActivityController<?>) shown.get(0)).newIntent(Screens.nextStarted());
        Screens.idle(500);

        List<String> titleBars = new ArrayList<String>();
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChattingTitleBarFragment && f.isAdded()) {
                titleBars.add(f.getArguments().getString(ChattingTitleBarFragment.EXTRA_CHAT_ACCOUNT));
            }
        }
        assertEquals(Collections.singletonList(FRANK), titleBars);
        assertEquals(panels, chat.faceContainer.getChildCount());
    }

    /**
     * Of two voices tapped one after the other, the first fails to play (its file is gone); the
     * second, already waiting, plays on and is not stopped by the first one's failure.
     */
    @Test
    public void failedVoiceLeavesTheNextPlaying() throws Exception {
        AudioPlayer2 player = AudioPlayer.createPlayerThread();
        Handler queue = (Handler) player;
        CountDownLatch hold = new CountDownLatch(1);
        queue.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        File voice = new File(app.getFilesDir(), "ten-seconds.amr");
        Files.write(voice.toPath(), new byte[320000]);
        player.startPlay(new File(app.getFilesDir(), "gone.amr").getPath(), 1, 0, "first");
        player.startPlay(voice.getPath(), 1, 0, "second");
        hold.countDown();
        backend.await(() -> !queue.hasMessages(1001) && !queue.hasMessages(1002));
        CountDownLatch handled = new CountDownLatch(1);
        queue.post(handled::countDown);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        assertTrue(player.isActive());
        assertEquals("second", player.getAttach());
        player.release();
    }
}
