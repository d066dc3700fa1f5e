package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.contact.ContactActivity;
import com.rennonix.ga.client.contact.ContactFragment;
import com.rennonix.ga.client.user.info.ActivityUserInfoModify;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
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
import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.AccountService;
import unnamed.ContactDetailService;
import unnamed.ContactService;
import unnamed.GuildService;
import unnamed.ManagerProxy;

/**
 * A friend's profile (UserDetailActivity, filled by ContactDetailService's cmd 27)
 * opens the chat and the avatar, deletes the friend (cmd 24); its remark (cmd 33) names the
 * friend on the profile and in the contact list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserDetailTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private ContactService contacts;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Carol");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10002");
        backend.server().contacts().makeFriends(BackendRule.ACCOUNT, "tt10003");
        ManagerProxy.getManager(AccountService.class).login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        contacts = ManagerProxy.getManager(ContactService.class);
        backend.await(() -> contacts.isFriend("tt10002") && contacts.isFriend("tt10003"));
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The profile as a tap on the friend in the contact list opens it, once cmd 27 has filled it. */
    private UserDetailActivity profile(String account, String name) throws Exception {
        ContactActivity list = Screens.show(ContactActivity.class, new Intent(app, ContactActivity.class), opened);
        ContactFragment page = Screens.find(list, ContactFragment.class);
        int row = 0;
        while (!account.equals(page.adapter.getContact(row).getAccount())) {
            row++;
        }
        assertTrue(page.listView.performItemClick(null, row, row));
        UserDetailActivity detail = Screens.show(UserDetailActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> name.equals(text(detail, R.id.txt_user_detail_remark)));
        return detail;
    }

    private static String text(UserDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the profile's more menu (0 remark, 2 delete) as a tap does. */
    private static void menu(UserDetailActivity detail, int index) {
        detail.morePopupMenu.show();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.popupmenu_container);
        // each item after the first follows a divider
        assertTrue(items.getChildAt(index * 2).performClick());
        Screens.idle(100);
    }

    @Test
    public void friendsProfileOpensChatAndAvatarAndDeletes() throws Exception {
        // an account nobody has: the profile says there is no data
        UserDetailActivity missing = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt99999"), opened);
        backend.await(() -> app.getString(R.string.user_detail_no_data).equals(text(missing, R.id.tv_1)));
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_1).getVisibility());

        // Bob reported two games the backend knows and a package it doesn't: his profile shows the two
        backend.addFourGames();
        backend.server().getState().games.reportLocalGames("tt10002", "com.example.kings", "com.example.notes", "com.example.onmyoji");
        UserDetailActivity detail = profile("tt10002", "Bob");
        backend.await(() -> detail.gameContainer.getVisibility() == View.VISIBLE
                && Screens.withText(detail.gameContainer, "王者荣耀") != null && Screens.withText(detail.gameContainer, "阴阳师") != null);
        assertEquals(View.VISIBLE, detail.sendMessageButton.getVisibility());
        assertEquals(View.GONE, detail.addFriendButton.getVisibility());
        Screens.snapshot(detail, new File("target/shots/profile-friend.png"));

        assertTrue(detail.sendMessageButton.performClick());
        Intent chat = Screens.nextStarted();
        assertEquals("com.rennonix.ga.client.chatting.ChattingActivity", chat.getComponent().getClassName());
        assertEquals("tt10002", chat.getStringExtra("account"));
        assertTrue(detail.findViewById(R.id.img_user_detail_head_icon).performClick());
        Intent avatar = Screens.nextStarted();
        assertEquals("com.rennonix.ga.client.user.info.ActivityUserHeadIcon", avatar.getComponent().getClassName());
        assertEquals("tt10002", avatar.getStringExtra("account"));

        // delete, confirmed: both sides lose the friendship, the profile closes
        menu(detail, 2);
        com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm confirm = Screens.find(detail, com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm.class);
        assertTrue(confirm.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(detail::isFinishing);
        assertFalse(contacts.isFriend("tt10002"));
        assertEquals(Arrays.asList("tt10003"), backend.server().contacts().friendsOf(BackendRule.ACCOUNT));
        assertEquals(Collections.emptyList(), backend.server().contacts().friendsOf("tt10002"));
    }

    @Test
    public void remarkNamesTheFriendOnTheProfileAndInTheList() throws Exception {
        UserDetailActivity detail = profile("tt10003", "Carol");
        menu(detail, 0);
        TTSingleEditTextDialog dialog = Screens.find(detail, TTSingleEditTextDialog.class);
        EditText input = TTSingleEditTextDialog.getEditText(dialog);
        Button save = TTSingleEditTextDialog.getRightButton(dialog);
        assertEquals("Carol", input.getText().toString());

        // a blank remark can't be saved
        input.setText("   ");
        assertFalse(save.isEnabled());
        input.setText("Aunt C");
        assertTrue(save.performClick());
        backend.await(() -> "Aunt C".equals(text(detail, R.id.txt_user_detail_remark)));
        assertEquals(detail.getString(R.string.user_detail_nickname_prefix) + "Carol", text(detail, R.id.txt_user_detail_nickname));
        backend.await(() -> "Aunt C".equals(backend.server().contacts().remarkOf(BackendRule.ACCOUNT, "tt10003")));

        // the list names her by the remark and sorts her under A
        backend.await(() -> "Aunt C".equals(contacts.getContact("tt10003").getDisplayName()));
        List<String> names = new ArrayList<String>();
        for (unnamed.ContactInfo c : contacts.getContacts()) {
            names.add(c.getDisplayName());
        }
        assertTrue(names.toString(), names.indexOf("Aunt C") < names.indexOf("Bob"));
    }

    /** The remark screen, opened for a friend without a remark, shows her nickname and saves the new remark. */
    @Test
    public void remarkScreenSavesTheRemark() throws Exception {
        ActivityUserInfoModify modify = Screens.show(ActivityUserInfoModify.class,
                new Intent(app, ActivityUserInfoModify.class).putExtra("index", 4)
                        .putExtra("nickname", "Carol").putExtra("account", "tt10003"), opened);
        assertEquals("Carol", modify.inputEdit.getText().toString());
        modify.inputEdit.setText("Aunt C");
        assertTrue(modify.confirmButton.performClick());
        backend.await(() -> "Aunt C".equals(backend.server().contacts().remarkOf(BackendRule.ACCOUNT, "tt10003")));
        backend.await(modify::isFinishing);
    }

    /**
     * A stranger's profile asks the backend whether he is in my guild (cmd 354). Dave, a member
     * of 星河 whom the client has no member record of, gets the send button, which opens the chat
     * directly; Eve, outside the guild, keeps only the add-friend button.
     */
    @Test
    public void strangerInMyGuildCanBeMessaged() throws Exception {
        BackendState state = backend.server().getState();
        BackendState.Account me = state.findAccount(BackendRule.PHONE);
        HomeShortcutBackend.Guild starRiver = state.homeShortcuts.createGuild(me, "星河", "一起开黑");
        state.homeShortcuts.join(starRiver, backend.server().addAccount("tt10004", "13800000004", "pw", "Dave"));
        backend.server().addAccount("tt10005", "13800000005", "pw", "Eve");
        backend.server().pushSync(me.uid, 10);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildId() == starRiver.id);
        assertFalse(guild.isTargetInGuild("tt10004"));

        UserDetailActivity eve = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt10005"), opened);
        backend.await(() -> "Eve".equals(text(eve, R.id.txt_user_detail_remark)));
        UserDetailActivity dave = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt10004"), opened);
        // the layout shows the button before the profile comes: the answer's text tells
        backend.await(() -> dave.getString(R.string.user_detail_send_message_locked).equals(dave.sendMessageButton.getText().toString()));
        assertEquals(View.VISIBLE, dave.sendMessageButton.getVisibility());
        assertEquals(View.VISIBLE, dave.addFriendButton.getVisibility());
        assertTrue(dave.sendMessageButton.performClick());
        Intent chat = Screens.nextStarted();
        assertEquals("com.rennonix.ga.client.chatting.ChattingActivity", chat.getComponent().getClassName());
        assertEquals("tt10004", chat.getStringExtra("account"));
        Screens.snapshot(dave, new File("target/shots/profile-guild-stranger.png"));

        // Eve's answer came first on the same connection: she stays a plain stranger
        assertFalse(eve.sendLocked);
        assertEquals(View.GONE, eve.sendMessageButton.getVisibility());
        assertEquals(View.VISIBLE, eve.addFriendButton.getVisibility());
    }

    /** A stranger's profile opened again after he renamed himself: the new details replace the kept ones. */
    @Test
    public void reopenedStrangerProfileKeepsTheNewDetails() throws Exception {
        BackendState.Account eve = backend.server().addAccount("tt10005", "13800000005", "pw", "Eve");
        UserDetailActivity first = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt10005"), opened);
        backend.await(() -> "Eve".equals(text(first, R.id.txt_user_detail_remark)));
        eve.nickname = "Eva";
        UserDetailActivity second = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", "tt10005"), opened);
        backend.await(() -> "Eva".equals(text(second, R.id.txt_user_detail_remark)));
        assertEquals("Eva", ManagerProxy.getManager(ContactDetailService.class).getContactDetail("tt10005").nickname);
    }
}
