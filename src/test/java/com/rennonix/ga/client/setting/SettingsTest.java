/*
 * Drives the settings hub through Robolectric against the backend that BackendRule holds. Each
 * test logs in or registers, opens HomeActivity on the Me tab, follows the intent that the
 * settings item starts to ActivitySetting, then clicks rows and checks both the app's side (views,
 * toasts, UserSettings) and the backend's record (password hash, bound phone, friend-verify flag)
 * or the notifications the system manager received. Every screen that a helper shows is appended
 * to the shared `opened` list, which closeScreens tears down after each test; some tests pick
 * screens out of that list by position, so the order in which screens are shown matters.
 */
package com.rennonix.ga.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.config.FileSpaceConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.util.NotifyHelper;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.user.setting.BindingPhoneActivity;
import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.client.user.setting.FragmentModifyPwd;
import com.rennonix.ga.client.user.setting.FragmentNewsRemind;
import com.rennonix.ga.client.user.setting.FragmentNodistrub;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneInputFragment;
import com.rennonix.ga.client.user.setting.bindingphone.BindingPhoneSuccess;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordSetVerifyCodeFragment;
import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.backend.BackendState;
import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.ContactInfo2;
import unnamed.LoginError;
import unnamed.ManagerProxy;
import unnamed.PhoneRegisterService;
import unnamed.ResultCallback;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UserSettings;

/**
 * The settings hub (ActivitySetting) that the Me tab opens, its rows and the screens they
 * open, against the stand-in backend. The logout row's menu is SessionEndTest's and
 * QuitUiTest's; nothing in the app opens FragmentAbout or FragmentHelp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * The tests reach past the UI into this rule's server state to read accounts, SMS codes and
     * settings, and to add accounts or send friend requests from the server side. JUnit creates a
     * new test instance for each test, so each test gets its own rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Controllers in the order Screens.show appended them; hubRowsWorkAfterRotation and
     * boundPhoneLogsIn take entries by index, so adding another screen earlier in a test shifts
     * those indices.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /**
     * Runs before each test, ahead of any login or HomeActivity, so the state it sets is in place
     * when home first shows.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
        // a new process has not alerted yet; Robolectric keeps statics between tests but starts
        // each test's clock anew, so an earlier test's last alert would lie in this one's future
        ReflectionHelpers.setStaticField(NotifyHelper.class, "lastRingTime", 0L);
    }

    /**
     * Login is asynchronous: login only starts it, and await blocks until the service reports a
     * session, failing the test if none comes.
     */
    private static void logIn(BackendRule backend, String name, String password) throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(name, password, 0);
        backend.await(account::isLogin);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The Me tab's settings item opens the hub. */
    private ActivitySetting openFromMeTab() throws Exception {
        // Tests that have already logged in as another account (dave, the QQ user, or the cache
        // test) keep that session; otherwise the rule's default phone and password are used.
        if (!ManagerProxy.getManager(AccountService.class).isLogin()) {
            logIn(backend, BackendRule.PHONE, BackendRule.PASSWORD);
        }
        // The current_item extra of 4 is what the test passes so that MySelfFragment can be found
        // on home right after.
        HomeActivity home = Screens.show(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("current_item", 4), opened);
        // Lets the tab's fragment attach so its view and the settings item exist before the
        // lookup.
        Screens.idle(100);
        MySelfFragment me = Screens.find(home, MySelfFragment.class);
        Screens.snapshot(home, new File("target/shots/me_tab.png"));
        assertTrue(me.getView().findViewById(R.id.item_setting).performClick());
        // Home may start other activities before the hub, so started intents are taken one by one
        // until ActivitySetting's; if the queue runs dry, next becomes null and the assertNotNull
        // below fails.
        Intent next = Screens.nextStarted();
        while (next != null && !ActivitySetting.class.getName().equals(next.getComponent().getClassName())) {
            next = Screens.nextStarted();
        }
        assertNotNull(next);
        ActivitySetting hub = Screens.show(ActivitySetting.class, next, opened);
        Screens.idle(100);
        return hub;
    }

    /**
     * performClick returns true only when a click listener ran, so the assert fails on a row that
     * has none; the 100 ms idle lets the fragment transaction or activity start that the row
     * triggers complete.
     */
    private static void click(ActivitySetting hub, int id) {
        assertTrue(hub.findViewById(id).performClick());
        Screens.idle(100);
    }

    /**
     * Each fragment row is checked and then popped with back so the hub's row list is showing
     * again before the next click; the binding row, unlike the others, starts a separate activity.
     */
    @Test
    public void hubRowsOpenTheirScreens() throws Exception {
        ActivitySetting hub = openFromMeTab();
        Screens.snapshot(hub, new File("target/shots/settings_hub.png"));
        click(hub, R.id.setup_new_message_remind);
        assertNotNull(Screens.fragment(hub.getSupportFragmentManager(), FragmentNewsRemind.class));
        hub.onBackPressed();
        Screens.idle(100);
        click(hub, R.id.setup_no_disturb_model);
        assertNotNull(Screens.fragment(hub.getSupportFragmentManager(), FragmentNodistrub.class));
        hub.onBackPressed();
        Screens.idle(100);
        click(hub, R.id.setup_modify_password);
        assertNotNull(Screens.fragment(hub.getSupportFragmentManager(), FragmentModifyPwd.class));
        hub.onBackPressed();
        Screens.idle(100);
        click(hub, R.id.setup_game_float_ball);
        assertNotNull(Screens.fragment(hub.getSupportFragmentManager(), FgmFloatVoiceSetting.class));
        hub.onBackPressed();
        Screens.idle(100);
        // After four back presses the hub's title bar must show the settings title again, so no
        // row's fragment left its own title behind.
        assertEquals(hub.getString(R.string.setting_title), ((TextView) hub.findViewById(R.id.dialog_title_text)).getText().toString());
        click(hub, R.id.setup_binding_phone);
        assertEquals(BindingPhoneActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** After a rotation the hub's rows still open their screens. */
    @Test
    public void hubRowsWorkAfterRotation() throws Exception {
        openFromMeTab();
        // Recreating the controller rebuilds the activity the way a rotation would; the new
        // instance, not the one openFromMeTab returned, must be the one clicked.
        ActivitySetting hub = (ActivitySetting) opened.get(0).recreate().get();
        Screens.idle(100);
        click(hub, R.id.setup_new_message_remind);
        assertNotNull(Screens.fragment(hub.getSupportFragmentManager(), FragmentNewsRemind.class));
    }

    /**
     * Old, new and confirm change the password on the backend; a confirm that differs is
     * refused first. Then the new password logs in and the old one fails.
     */
    @Test
    public void modifiedPasswordLogsInAndTheOldFails() throws Exception {
        // Covers the local refusal of a mismatched confirm, the backend change, and the effect on
        // the next two logins, in that order.
        ActivitySetting hub = openFromMeTab();
        click(hub, R.id.setup_modify_password);
        FragmentModifyPwd form = Screens.fragment(hub.getSupportFragmentManager(), FragmentModifyPwd.class);
        View save = Screens.withText(hub.getWindow().getDecorView(), hub.getString(R.string.setting_save_action));
        // Save starts disabled while the three fields are empty, so the form must react to typed
        // text before it can be clicked.
        assertFalse(save.isEnabled());
        form.oldPwdEdit.setText(BackendRule.PASSWORD);
        form.newPwdEdit.setText("newpass1");
        form.confirmPwdEdit.setText("newpass2");
        // Gives the form time to react to the three entries before save is clicked.
        Screens.idle(400);
        Screens.snapshot(hub, new File("target/shots/settings_modify_pwd.png"));
        assertTrue(save.performClick());
        Screens.idle(100);
        // The mismatch is refused in the app with a toast; the check below shows no request
        // changed the stored hash, which stays MD5 of the original password.
        assertEquals(hub.getString(R.string.ga_modify_setting_inconsistent_passwords), ShadowToast.getTextOfLatestToast());
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        assertEquals(DigestUtils.md5(BackendRule.PASSWORD), me.passwordMd5);

        form.confirmPwdEdit.setText("newpass1");
        save.performClick();
        // The form removes itself only after the backend accepts the change, so waiting for that
        // also waits for the round trip.
        backend.await(() -> !form.isAdded());
        assertEquals(DigestUtils.md5("newpass1"), me.passwordMd5);
        assertEquals(hub.getString(R.string.ga_modify_setting_complate_pwd), hub.bindingPhoneStatusText.getText().toString());

        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.logout();
        Screens.idle(100);
        List<String> results = new ArrayList<String>();
        // Records each login outcome in arrival order, so the first entry belongs to the old
        // password and the second to the new one.
        ILoginEvent listener = new ILoginEvent() {
            @Override
            public void onLoginSuccess(ContactInfo2 info, int loginType) {
                results.add("success");
            }

            @Override
            public void onLoginFailed(String name, int code, String message, LoginError error) {
                results.add("failed " + code);
            }
        };
        // Registered before the first login so no event is missed, and removed in finally so a
        // failing assert does not leave it attached to EventCenter for later tests.
        EventCenter.addHandler(listener);
        try {
            account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
            backend.await(() -> !results.isEmpty());
            // The old password is rejected with the backend's wrong-password code, not some other
            // failure.
            assertEquals("failed " + BackendState.ERR_PASSWORD_WRONG, results.get(0));
            account.login(BackendRule.PHONE, "newpass1", 0);
            backend.await(() -> results.size() == 2);
            assertEquals("success", results.get(1));
            assertTrue(account.isLogin());
        } finally {
            EventCenter.removeHandler(listener);
        }
    }

    /** The hub's binding row, the phone typed and confirmed: the code page shows. */
    private BindingPhoneActivity bindingPhoneCodePage(ActivitySetting hub, String phone) throws Exception {
        click(hub, R.id.setup_binding_phone);
        Intent toBind = Screens.nextStarted();
        assertEquals(BindingPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        BindingPhoneActivity bind = Screens.show(BindingPhoneActivity.class, toBind, opened);
        Screens.idle(100);
        Screens.snapshot(bind, new File("target/shots/binding_phone.png"));
        bind.findViewById(R.id.user_phone_bind_bt).performClick();
        Screens.idle(100);
        BindingPhoneInputFragment input = Screens.find(bind, BindingPhoneInputFragment.class);
        input.phoneEdit.setText(phone);
        input.nextView.performClick();
        Screens.idle(100);
        // The confirm dialog is looked up by the tag the app shows it under; confirming asks the
        // backend to send the SMS code.
        AlertDialogFragment confirm = (AlertDialogFragment) bind.getSupportFragmentManager().findFragmentByTag("");
        confirm.getView().findViewById(R.id.dialog_confirm).performClick();
        // The back stack reaches two entries once the code page is pushed after the phone-input
        // page, which happens only after the backend answered.
        backend.await(() -> bind.getSupportFragmentManager().getBackStackEntryCount() == 2);
        Screens.idle(100);
        return bind;
    }

    /**
     * An account without a phone binds one from the hub: the phone, its confirm, the SMS code
     * (a wrong one first) and the account's password; the success page shows the phone, the hub
     * says bound, and the phone logs in.
     */
    @Test
    public void boundPhoneLogsIn() throws Exception {
        // An empty phone makes this an account that must bind one, and it has a password, so the
        // set-password code page follows.
        backend.server().addAccount("dave", "", "pw1234", "Dave");
        logIn(backend, "dave", "pw1234");
        ActivitySetting hub = openFromMeTab();
        TextView phoneState = (TextView) hub.findViewById(R.id.text_view_binding_phone);
        assertEquals(hub.getString(R.string.setting_phone_not_bound), phoneState.getText().toString());
        BindingPhoneActivity bind = bindingPhoneCodePage(hub, "13800000009");
        PasswordSetVerifyCodeFragment codePage = Screens.fragment(bind.getSupportFragmentManager(), PasswordSetVerifyCodeFragment.class);
        Screens.idle(100);
        Screens.snapshot(bind, new File("target/shots/binding_phone_code.png"));

        // The code is read from the backend's state, as the SMS would carry it.
        String code = backend.server().getState().getSmsCode("13800000009");
        // A wrong code is made by changing only the first digit: '9' becomes '0', any other digit
        // goes up by one, so "4821" becomes "5821" and "9034" becomes "0034"; the result always
        // differs from the real code.
        codePage.verifyCodeEdit.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        codePage.passwordEdit.setText("pw1234");
        codePage.nextButton.performClick();
        // The failed attempt shows a toast ending in "(-108)"; waiting for it also confirms the
        // backend answered before its record is checked.
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("(-108)"));
        assertEquals("", backend.server().getState().findAccount("dave").phone);

        codePage.verifyCodeEdit.setText(code);
        codePage.nextButton.performClick();
        backend.await(() -> Screens.fragment(bind.getSupportFragmentManager(), BindingPhoneSuccess.class) != null);
        Screens.idle(100);
        BindingPhoneSuccess done = Screens.fragment(bind.getSupportFragmentManager(), BindingPhoneSuccess.class);
        // The success page groups the eleven digits as 3-4-4 inside the bound-phone format string.
        assertEquals(bind.getString(R.string.binding_phone_bound_format, "138 0000 0009"), Screens.text(done, R.id.user_bind_phone_tv));
        assertEquals("13800000009", backend.server().getState().findAccount("dave").phone);
        // back on the hub (opened: home, hub, binding)
        opened.get(1).pause().resume();
        // phoneState was looked up before binding; pausing and resuming the hub's controller is
        // what makes the same view show the bound state.
        assertEquals(hub.getString(R.string.setting_phone_bound), phoneState.getText().toString());

        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.logout();
        Screens.idle(100);
        assertFalse(account.isLogin());
        // The bound phone now works as a login name and resolves to dave's account.
        logIn(backend, "13800000009", "pw1234");
        assertEquals("dave", account.getMyAccount());
    }

    /**
     * The friend-verification box is sent to the backend (cmd 64) and kept; the earphone box
     * is kept in UserSettings, which the voice player reads; a new hub shows both.
     */
    @Test
    public void friendVerifyIsSentAndBothBoxesAreKept() throws Exception {
        ActivitySetting hub = openFromMeTab();
        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        CheckBox earphone = (CheckBox) hub.findViewById(R.id.setup_use_hook_play);
        // Both the hub and the backend start with friend verification on, and the earphone box
        // starts off.
        assertTrue(hub.friendVerifyCheckBox.isChecked());
        assertFalse(earphone.isChecked());
        assertTrue(backend.server().getState().settings.needsFriendVerify(BackendRule.ACCOUNT));

        hub.friendVerifyCheckBox.performClick();
        // Waits for the backend flag and the local UserSettings value to flip together, so the
        // click both sent the change and kept it.
        backend.await(() -> !backend.server().getState().settings.needsFriendVerify(BackendRule.ACCOUNT)
                && !settings.getFriendVerifyStatus());
        assertFalse(hub.friendVerifyCheckBox.isChecked());
        earphone.performClick();
        assertTrue(settings.getEarphoneStatus());

        // A new hub instance reads both boxes back from where they were kept, not from the first
        // hub's views.
        ActivitySetting again = Screens.show(ActivitySetting.class, new Intent(app, ActivitySetting.class), opened);
        assertFalse(again.friendVerifyCheckBox.isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.setup_use_hook_play)).isChecked());
        // Turns verification back on and waits for both sides, leaving the account's setting as
        // the test found it.
        again.friendVerifyCheckBox.performClick();
        backend.await(() -> backend.server().getState().settings.needsFriendVerify(BackendRule.ACCOUNT)
                && settings.getFriendVerifyStatus());
    }

    /**
     * A friend request from a new account after the alert window of the one before (3 s); returns
     * the notification that NotifyHelper then shows, or null when none.
     */
    private Notification notificationFor(String name) throws Exception {
        // Clearing the manager first means the last notification recorded afterward can only come
        // from this request.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // Idling 4000 ms clears the 3 s alert window of the previous request, so this one is not
        // muted for coming too soon.
        Screens.idle(4000);
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        // The count before the request lets the wait below detect exactly one new entry.
        int asked = contacts.getNewContacts().size();
        backend.server().addAccount(name, "", "pw", name);
        // The test expects 0 from sendRequest before waiting for the app to receive the request.
        assertEquals(0, backend.server().contacts().sendRequest(name, BackendRule.ACCOUNT, "hi, I am " + name));
        backend.await(() -> contacts.getNewContacts().size() == asked + 1);
        Screens.idle(100);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The newest recorded notification, or null when NotifyHelper showed none.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * The three switches of FragmentNewsRemind are kept in UserSettings and NotifyHelper reads
     * them for a friend request: sound and vibration, sound alone, then no notification at all.
     */
    @Test
    public void newsRemindSwitchesDecideTheNotification() throws Exception {
        ActivitySetting hub = openFromMeTab();
        click(hub, R.id.setup_new_message_remind);
        FragmentNewsRemind remind = Screens.fragment(hub.getSupportFragmentManager(), FragmentNewsRemind.class);
        View page = remind.getView();
        Notification first = notificationFor("bob");
        // Masking with both flags ignores any other default bits and checks that sound and
        // vibration are each set.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE,
                first.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));

        // Turning vibration off leaves the tip sound on, so the next request should carry sound
        // only.
        page.findViewById(R.id.get_news_vibration).performClick();
        Screens.snapshot(hub, new File("target/shots/settings_news_remind.png"));
        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        assertFalse(settings.getVibrationStatus());
        assertTrue(settings.getTipVoiceStatus());
        Notification second = notificationFor("carol");
        assertEquals(Notification.DEFAULT_SOUND, second.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));

        // The master switch hides the sub-options and stops notifications altogether, so no
        // notification is recorded for dave.
        page.findViewById(R.id.news_remind_check).performClick();
        assertEquals(View.GONE, remind.subOptions.getVisibility());
        assertFalse(settings.getNewsReMind());
        assertNull(notificationFor("dave"));
    }

    /**
     * With the do-not-disturb switch on and the hours around now, a friend request is
     * shown without sound or vibration (the switch and times themselves: ChatSettingsTest).
     */
    @Test
    public void aMessageInTheQuietHoursIsSilent() throws Exception {
        ActivitySetting hub = openFromMeTab();
        click(hub, R.id.setup_no_disturb_model);
        FragmentNodistrub hours = Screens.fragment(hub.getSupportFragmentManager(), FragmentNodistrub.class);
        // Hours are read from the local clock, the same one the window check sees, so the window
        // can be built around now.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        // The window runs from one hour before now to 59 minutes past the next hour; at hour 0
        // that is 23:00 to 01:59, so the window crosses midnight and the wrap must be handled.
        settings.setStartNoDisturbTime((hour + 23) % 24, 0);
        settings.setEndNoDisturbTime((hour + 1) % 24, 59);
        // The switch is turned on only after the hours are set, so the first request already falls
        // inside them.
        hours.getView().findViewById(R.id.no_disturb_check).performClick();
        assertTrue(settings.getNoDisturb());

        Notification quiet = notificationFor("erin");
        // Quiet hours keep the notification but clear both sound and vibration.
        assertEquals(0, quiet.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));

        // hours that have passed today: the next request rings again
        settings.setStartNoDisturbTime((hour + 2) % 24, 0);
        // With hour 10 the window becomes 12:00 to 13:00; with hour 22 it becomes 00:00 to 01:00.
        // Either way now lies outside it.
        settings.setEndNoDisturbTime((hour + 3) % 24, 0);
        Notification loud = notificationFor("frank");
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE,
                loud.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
    }

    /** Writes a file of the given size, last changed a minute ago. */
    private static File cached(String dir, String name, int size) throws Exception {
        // Zero-filled files of an exact byte count, so the expected total below can be computed
        // from the sizes.
        File file = new File(dir, name);
        java.nio.file.Files.write(file.toPath(), new byte[size]);
        // setLastModified returns false when the time cannot be set, which the assert turns into a
        // failure.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 60000));
        return file;
    }

    /**
     * The hub shows the size of the files in the app's storage (an image and a voice message;
     * avatars are neither counted nor cleared); the clear row asks first, Cancel keeps the files,
     * Clear deletes them and shows 0B.
     */
    @Test
    public void cacheSizeShownThenCleared() throws Exception {
        // a phone's storage, as the app finds it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Logged in first because the user's image and voice directories depend on the uid.
        logIn(backend, BackendRule.PHONE, BackendRule.PASSWORD);
        FileSpaceConfig files = AppConfig.getFileConfig();
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        File image = cached(files.getUserImageDirPath(uid), "a.jpg", 1000);
        File voice = cached(files.getUserVoiceDirPath(uid), "b.amr", 1500);
        File avatar = cached(files.getAppFaceDirPath(), "c.png", 700);

        ActivitySetting hub = openFromMeTab();
        // Only the image and the voice message count: 1000 + 1500 = 2500 bytes, and 2500 / 1024 ≈
        // 2.44 KB; the 700-byte avatar is left out. The wait covers the size being computed after
        // the hub opens.
        backend.await(() -> "2.44KB".equals(hub.cacheSizeText.getText().toString()));
        click(hub, R.id.setup_clean_cache);
        AlertDialogFragment ask = (AlertDialogFragment) hub.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(hub.getString(R.string.setting_clear_cache_message), Screens.text(ask, R.id.dialog_content));
        Screens.snapshot(ask, new File("target/shots/settings_clear_cache.png"));
        ask.getView().findViewById(R.id.dialog_cancel).performClick();
        // After Cancel, both files must still exist and the shown size must not change.
        Screens.idle(1500);
        assertTrue(image.exists() && voice.exists());
        assertEquals("2.44KB", hub.cacheSizeText.getText().toString());

        click(hub, R.id.setup_clean_cache);
        ask = (AlertDialogFragment) hub.getSupportFragmentManager().findFragmentByTag("");
        ask.getView().findViewById(R.id.dialog_confirm).performClick();
        // Deletion happens after the confirm, so the test waits for the image to go, then idles so
        // the label can refresh to 0B.
        backend.await(() -> !image.exists());
        Screens.idle(1100);
        assertEquals("0B", hub.cacheSizeText.getText().toString());
        assertEquals(hub.getString(R.string.toast_clear_cache_done), ShadowToast.getTextOfLatestToast());
        assertFalse(voice.exists());
        assertTrue(avatar.exists());
        // The config's own count agrees with the label and ignores the avatar that remains.
        assertEquals(0, files.getCacheSize());
    }

    /**
     * An account without a password (a QQ user): binding the phone sets one; a confirm that
     * differs is refused first. The phone then logs in with it.
     */
    @Test
    public void qqUserBindsAPhoneAndSetsItsPassword() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        // The callback's result is ignored; success is judged by waiting for the session instead.
        ManagerProxy.getManager(PhoneRegisterService.class).registerByThirdParty(1, "qq-dora", "token", "Dora", 1, "",
                new ResultCallback(this) {
                    @Override
                    public void onResult(int result, String msg, Object... args) {
                    }
                });
        backend.await(account::isLogin);
        // Looked up by the account name the backend assigned to the third-party user; the same
        // record is checked again after binding.
        BackendState.Account dora = backend.server().getState().findAccount(account.getMyAccount());
        ActivitySetting hub = openFromMeTab();
        BindingPhoneActivity bind = bindingPhoneCodePage(hub, "13800000008");
        // This account has no password, so the binding flow shows the page that also sets one.
        PasswordUnSetVerifyCodeFragment codePage = Screens.fragment(bind.getSupportFragmentManager(), PasswordUnSetVerifyCodeFragment.class);
        codePage.verifyCodeEdit.setText(backend.server().getState().getSmsCode("13800000008"));
        // codeEdit takes the new password and passwordEdit its confirm; the differing pair is
        // refused in the app before any request, as the toast and the still-empty phone show.
        codePage.codeEdit.setText("newpw1");
        codePage.passwordEdit.setText("newpw2");
        Screens.idle(100);
        Screens.snapshot(bind, new File("target/shots/binding_phone_set_password.png"));
        codePage.nextButton.performClick();
        Screens.idle(100);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", dora.phone);

        codePage.passwordEdit.setText("newpw1");
        codePage.nextButton.performClick();
        backend.await(() -> Screens.fragment(bind.getSupportFragmentManager(), BindingPhoneSuccess.class) != null);
        // A single successful step binds the phone and stores MD5 of the new password.
        assertEquals("13800000008", dora.phone);
        assertEquals(DigestUtils.md5("newpw1"), dora.passwordMd5);

        account.logout();
        Screens.idle(100);
        logIn(backend, "13800000008", "newpw1");
        // Logging in by phone and new password reaches the same uid the third-party registration
        // created.
        assertEquals(dora.uid, account.getMyUid());
    }
}
