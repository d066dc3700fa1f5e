/*
 * Robolectric tests drive the guild management screen against an in-process backend, opening it
 * through the guildManager route after a real login, then acting on its sections by clicking views
 * and answering dialogs and activity results. Each step waits on the client's guild state or on
 * the backend's records before asserting, because requests reach the backend asynchronously. Every
 * test seeds its guild and roles on the backend before logging in, since the client learns its
 * role only from the sync that follows login. Screen controllers gathered in a shared list are
 * closed after each test.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;
import com.rennonix.ga.client.guild.rights.manage.GuildDissolutionOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
import com.rennonix.ga.client.guild.rights.manage.GuildMemberOverManageFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.ChatBackend;
import standin.backend.GuildManageBackend;
import standin.backend.GuildMemberBackend;
import standin.backend.HomeShortcutBackend;
import com.rennonix.ga.testing.BackendRule;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UriRouter;

/**
 * The guild's management screen (route guildManager) and its sections, for the chairman.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildManageTest {

    /**
     * Supplies the backend each test seeds and queries through server(), plus logInToHome and
     * await, which polls a condition until it holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Controllers of every screen a test shows, so the after-test hook can close all of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend guilds;
    private BackendState.Account me;
    private BackendState.Account bob;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // Guild records on the backend; tests create and join guilds here before logging in.
        guilds = backend.server().getState().homeShortcuts;
        // The account the rule logs in with, looked up by its phone number; it is "me" in every
        // test.
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        // A second member, used as a fellow member in one test and as the chairman in another.
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
    }

    @After
    public void closeScreens() {
        // Closes whatever is still in the list, so activities do not leak into the next test.
        Screens.close(opened);
    }

    /**
     * Throws if the view is missing or is not a TextView, which makes a wrong id fail the test at
     * once.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The guild management screen, as the guildManager route opens it. */
    private GuildManageActivity openManage() {
        // A plain activity serves as the context the router starts the management screen from, as
        // a deep link would.
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.openUri(linking, Uri.parse("tt://guildManager")));
        // Takes the intent the route just started and shows that screen, registering its
        // controller for closing.
        GuildManageActivity manage = Screens.show(GuildManageActivity.class, Screens.nextStarted(), opened);
        // Gives the fragments time to load their sections before the tests look them up.
        Screens.idle(1000);
        return manage;
    }

    /**
     * I chair 星河 (brief 旧简介, manifesto 一起开黑) with Bob. The route opens the management
     * screen with the information section (the chairman's icon row included) and dissolution. The
     * brief editor keeps "save" off while the text is the old brief; the new brief reaches the
     * backend and the section. The manifesto editor cuts a long text to 15 characters, which the
     * backend then holds. Joining is made to need verification. Dissolving is cancelled once;
     * confirmed, the guild is gone, Bob hears it from the assistant and I am in no guild.
     */
    @Test
    public void chairmanEditsBriefAndManifestoAndDissolves() throws Exception {
        // Created with me as owner, so the backend reports me as chairman once the client syncs.
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "一起开黑");
        starRiver.desc = "旧简介";
        guilds.join(starRiver, bob);
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // Login alone does not tell the client my role; this waits until the guild sync has
        // delivered it, since the sections shown depend on it.
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN);

        GuildManageActivity manage = openManage();
        // The information section's fragment view; the later edits are all checked against it.
        View info = Screens.find(manage, GuildInformationOverFragment.class).getView();
        assertEquals("旧简介", text(info, R.id.guild_des_content));
        assertEquals("一起开黑", text(info, R.id.guild_manifesto_content));
        // Only the chairman gets the icon row, so it is visible here and gone in the admin test.
        assertEquals(View.VISIBLE, info.findViewById(R.id.information_guild_face_lin).getVisibility());
        View dissolve = Screens.find(manage, GuildDissolutionOverFragment.class).getView();
        assertEquals(View.VISIBLE, dissolve.getVisibility());
        Screens.snapshot(manage, new File("target/shots/guild-manage.png"));
        // Scrolling the container two levels above the content by its height brings the lower
        // sections into the second snapshot; scrolling back afterwards keeps the rows reachable
        // for the clicks that follow.
        View page = manage.findViewById(R.id.guild_content);
        ((View) page.getParent().getParent()).scrollTo(0, page.getHeight());
        Screens.snapshot(manage, new File("target/shots/guild-manage-sections.png"));
        ((View) page.getParent().getParent()).scrollTo(0, 0);

        // the brief: the old text can't be saved, a new one can
        assertTrue(info.findViewById(R.id.guild_brief_lin).performClick());
        GuildBriefModifyActivity brief = Screens.show(GuildBriefModifyActivity.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        EditText briefText = (EditText) brief.findViewById(R.id.brief_et);
        assertEquals("旧简介", briefText.getText().toString());
        briefText.setText("旧简介 ");
        // The assertion expects text that differs from the old brief only by a trailing space to
        // count as unchanged, so save stays disabled.
        assertFalse(brief.getSimpleTextTitleBar().initLayout().isEnabled());
        briefText.setText("每晚八点开黑");
        Screens.snapshot(brief, new File("target/shots/guild-brief.png"));
        TextView save = brief.getSimpleTextTitleBar().initLayout();
        assertTrue(save.isEnabled());
        assertTrue(save.performClick());
        // The editor finishes only after the save is answered, so the backend check below does not
        // race the request.
        backend.await(() -> brief.isFinishing());
        assertEquals("每晚八点开黑", starRiver.desc);
        // The backend record is checked first, then the client's cached guild info, which updates
        // later.
        backend.await(() -> "每晚八点开黑".equals(guild.getMyGuildInfo().desc));
        // The editor's controller is the last one added; it is torn down here and taken off the
        // list so the after-test close does not reach it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        Screens.idle(500);
        // After the editor is gone the section shows the new brief.
        assertEquals("每晚八点开黑", text(info, R.id.guild_des_content));

        // the manifesto: at most 15 characters are taken
        assertTrue(info.findViewById(R.id.guild_manifesto_lin).performClick());
        Screens.idle(300);
        // The manifesto editor is a dialog fragment on the management screen, not a new activity.
        TTSingleEditTextDialog editor = Screens.fragment(manage.getSupportFragmentManager(), TTSingleEditTextDialog.class);
        EditText manifesto = (EditText) editor.getView().findViewById(R.id.ttdialog_edittext);
        assertEquals("一起开黑", manifesto.getText().toString());
        manifesto.setText("周末一起冲分上王者每晚八点语音房集合");
        // The 18-character input ends up as its first 15 characters, so the field itself enforces
        // the limit before saving.
        assertEquals("周末一起冲分上王者每晚八点语音", manifesto.getText().toString());
        assertTrue(editor.getView().findViewById(R.id.ttdialog_right).performClick());
        // Waits for the client's copy first; the backend record and the row text are asserted
        // after idling.
        backend.await(() -> "周末一起冲分上王者每晚八点语音".equals(guild.getMyGuildInfo().manifesto));
        Screens.idle(500);
        assertEquals("周末一起冲分上王者每晚八点语音", starRiver.manifesto);
        assertEquals("周末一起冲分上王者每晚八点语音", text(info, R.id.guild_manifesto_content));

        // verification: from "no verification" to the other choice
        assertEquals("不需要验证", text(info, R.id.guild_verify_content));
        assertTrue(info.findViewById(R.id.entrance_verify_lin).performClick());
        Screens.idle(300);
        TTListDialog options = Screens.find(manage, TTListDialog.class);
        ListView choices = (ListView) options.getView().findViewById(R.id.ttdialog_list);
        // Position 1 is the second choice; the test expects it to turn verification on.
        assertTrue(choices.performItemClick(null, 1, 1));
        backend.await(() -> guild.getMyGuildInfo().needVerify);
        Screens.idle(300);
        assertTrue(starRiver.needVerify);
        assertEquals("需要验证", text(info, R.id.guild_verify_content));

        // dissolve: cancelled, then confirmed
        assertTrue(dissolve.findViewById(R.id.guild_rights_manage_dissolution_layout).performClick());
        Screens.idle(300);
        // The confirmation is an alert dialog fragment; cancelling it must leave the guild
        // untouched.
        AlertDialogFgm ask = Screens.fragment(manage.getSupportFragmentManager(), AlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_cancel).performClick());
        Screens.idle(300);
        assertEquals(starRiver.id, me.guildId);
        assertTrue(dissolve.findViewById(R.id.guild_rights_manage_dissolution_layout).performClick());
        Screens.idle(300);
        ask = Screens.fragment(manage.getSupportFragmentManager(), AlertDialogFgm.class);
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        // On a confirmed dissolve the management screen finishes itself.
        backend.await(() -> manage.isFinishing());
        assertFalse(guild.isInGuild());
        // A guild id of 0 means no guild, both for me and for the other member.
        assertEquals(0, me.guildId);
        assertEquals(0, bob.guildId);
        List<ChatBackend.Message> toBob = backend.server().chat().messagesTo(bob.account);
        // Exactly one message reaches Bob, from the guild assistant, and it names the dissolved
        // guild; its content doubles as the failure message.
        assertEquals(1, toBob.size());
        assertEquals(GuildManageBackend.ASSISTANT, toBob.get(0).from);
        assertTrue(toBob.get(0).content, toBob.get(0).content.contains("星河"));
    }

    /**
     * I am an admin of Bob's 星河: the management screen shows me the information section without
     * the icon row and the member section without the admins row; dissolving is the chairman's
     * alone, so its section is hidden.
     */
    @Test
    public void adminSeesTheSectionsOfHisRole() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(bob, "星河", "一起开黑");
        guilds.join(starRiver, me);
        // Bob, as chairman, makes me an admin; the backend must return OK before login so the
        // client syncs the admin role.
        assertEquals(BackendState.OK, backend.server().getState().guildManage.appointAdmin(bob, me, 0));
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // Waits for the admin role, since the hidden rows below depend on it.
        backend.await(() -> guild.getMyGuildRole() == GuildMemberBackend.ROLE_ADMIN);

        GuildManageActivity manage = openManage();
        View info = Screens.find(manage, GuildInformationOverFragment.class).getView();
        assertEquals("一起开黑", text(info, R.id.guild_manifesto_content));
        assertEquals(View.GONE, info.findViewById(R.id.information_guild_face_lin).getVisibility());
        View members = Screens.find(manage, GuildMemberOverManageFragment.class).getView();
        assertEquals(View.GONE, members.findViewById(R.id.guild_member_admin_area).getVisibility());
        assertEquals(View.GONE, Screens.find(manage, GuildDissolutionOverFragment.class).getView().getVisibility());
    }

    /**
     * I chair 星河: the icon row offers the picture choice; a cancelled album gives no crop; a
     * green picture from the album is cropped and uploaded (cmd 20) as 星河's icon, which the
     * backend then holds for the guild's account.
     */
    @Test
    public void chairmanChangesTheGuildIcon() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "一起开黑");
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN);
        // A 300×200 solid green PNG in the app cache serves as the picture the album returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GuildManageActivity manage = openManage();
        View info = Screens.find(manage, GuildInformationOverFragment.class).getView();
        ShadowActivity.IntentForResult pick = chooseFromAlbum(manage, info);
        // Drains every activity started so far, so the next check sees only what the cancel
        // starts.
        while (shadowOf(manage).getNextStartedActivityForResult() != null) {
            // what was started before the cancel
        }
        // A cancelled album result carries no data; the screen must not go on to the crop.
        shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(manage).getNextStartedActivityForResult());

        pick = chooseFromAlbum(manage, info);
        // The album result carries the picture's path under an extra keyed by the album activity's
        // simple class name.
        Intent picked = new Intent().putExtra(PictureActivity.class.getSimpleName(), picture.getPath());
        shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // An accepted picture leads straight to the crop screen, started for a result.
        ShadowActivity.IntentForResult crop = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Screens.show(CropImageActivity.class, crop.intent, opened);
        Screens.snapshot(cropper, new File("target/shots/guild-icon-crop.png"));
        assertTrue(Screens.withText(cropper.getWindow().getDecorView(), cropper.getString(R.string.next_step)).performClick());
        // Robolectric does not pass results between separate controllers, so the cropper's result
        // code and intent are handed back to the management screen by hand.
        shadowOf(manage).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The icon is stored for the guild's account, keyed as the guild id followed by "@guild";
        // the upload is asynchronous, hence the wait.
        backend.await(() -> backend.server().pictures().avatarOf(starRiver.id + "@guild") != null);
        byte[] icon = backend.server().pictures().avatarOf(starRiver.id + "@guild");
        Bitmap held = BitmapFactory.decodeByteArray(icon, 0, icon.length);
        // The centre pixel is checked with loose bounds, green above 200 and red and blue below
        // 60, so cropping and re-encoding cannot fail the test.
        int middle = held.getPixel(held.getWidth() / 2, held.getHeight() / 2);
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 60 && Color.blue(middle) < 60);
    }

    /** The icon row, then "my photos" in the choice it opens: the album, for a result. */
    private static ShadowActivity.IntentForResult chooseFromAlbum(GuildManageActivity manage, View info) {
        // The icon row opens the picture choice dialog, which needs an idle pass to appear.
        assertTrue(info.findViewById(R.id.information_guild_face_lin).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment choose = Screens.find(manage, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(choose).findViewById(R.id.choose_my_photo).performClick());
        // "My photos" starts the album for a result; the returned record is what a test later
        // answers with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }
}
