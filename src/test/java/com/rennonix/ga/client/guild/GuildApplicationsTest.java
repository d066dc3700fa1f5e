package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.client.guild.search.ActGuildHandle;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GuildMemberBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildService;
import unnamed.IMServiceHolder;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Join applications (the applicant's list of them, one accepted by its guild's chairman, the
 * chairman's handle list) and the chairman's "needs verification" setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildApplicationsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend guilds;
    private GuildMemberBackend members;
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        guilds = backend.server().getState().homeShortcuts;
        members = backend.server().getState().guildMembers;
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The guild names and states the application rows show, top down. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.guild_apply_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.guild_apply_state)).getText());
        }
        return rows;
    }

    /**
     * I applied to Bob's 星河 and Carol's 晨曦, both verifying: my application list shows both
     * waiting. Bob accepts: I am a member of 星河 and the list shows it passed. Carol accepting
     * afterwards is refused (I am in a guild by then): I stay in 星河 and 晨曦 keeps one member.
     */
    @Test
    public void applicantSeesHisApplicationsAndJoinsTheGuildThatAccepts() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(bob, "星河", "一起开黑");
        HomeShortcutBackend.Guild dawn = guilds.createGuild(carol, "晨曦", "");
        starRiver.needVerify = true;
        dawn.needVerify = true;
        members.apply(starRiver, me, "我想加入");
        members.apply(dawn, me, "带我一个");
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getApplyingGuildList().size() == 2);

        ActGuildApply.start(home);
        ActGuildApply applied = Screens.show(ActGuildApply.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        String waiting = applied.getString(R.string.guild_applying);
        assertEquals(List.of("星河 " + waiting, "晨曦 " + waiting), rows(applied.applyListView));
        Screens.snapshot(applied, new File("target/shots/applications.png"));

        assertEquals(BackendState.OK, members.handleApplication(bob, me, true));
        backend.await(() -> guild.isInGuild());
        Screens.idle(500);
        assertEquals(starRiver.id, me.guildId);
        assertEquals("星河", guild.getMyGuildInfo().guildName);
        assertEquals(List.of("星河 " + applied.getString(R.string.guild_pass_apply), "晨曦 " + waiting),
                rows(applied.applyListView));

        assertFalse(BackendState.OK == members.handleApplication(carol, me, true));
        assertEquals(starRiver.id, me.guildId);
        assertEquals(0, GuildMemberBackend.role(dawn, me));
    }

    /**
     * I chair 星河, open to all: the verification screen's option list marks "no verification";
     * I choose the other: the backend's 星河 verifies, and so does the client's guild info.
     */
    @Test
    public void chairmanTurnsVerificationOn() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "一起开黑");
        guilds.join(starRiver, bob);
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN);

        ActGuildVerify.start(home);
        ActGuildVerify verify = Screens.show(ActGuildVerify.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        assertTrue(verify.saveButton.performClick());
        Screens.idle(500);
        TTListDialog options = Screens.find(verify, TTListDialog.class);
        ListView choices = (ListView) options.getView().findViewById(R.id.ttdialog_list);
        assertEquals(2, choices.getCount());
        Screens.snapshot(options, new File("target/shots/verify.png"));
        assertTrue(choices.performItemClick(null, 1, 1));
        backend.await(() -> guild.getMyGuildInfo().needVerify);
        assertTrue(starRiver.needVerify);
    }

    /** A row of the user's handle table, as the handle list keeps a request to my guild. */
    private static ContentValues handle(BackendState.Account from, HomeShortcutBackend.Guild to, int status) {
        ContentValues row = new ContentValues();
        row.put("apply_id", from.uid);
        row.put("from_account", from.account);
        row.put("from_nick", from.nickname);
        row.put("to_account", to.id + "@guild");
        row.put("verify_msg", "我是" + from.nickname);
        row.put("status", status);
        return row;
    }

    /**
     * I chair 星河; Bob's application waits, Carol's was handled: the handle screen lists Bob's
     * alone. Accepting it makes Bob a member; accepting it again is refused by the backend and
     * its code shows.
     */
    @Test
    public void chairmanAcceptsFromTheHandleList() throws Exception {
        HomeShortcutBackend.Guild starRiver = guilds.createGuild(me, "星河", "");
        starRiver.needVerify = true;
        members.apply(starRiver, bob, "我是Bob");
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN);
        ManagerProxy.getManager(IMServiceHolder.class).getIMDatabase().execute(new DBExecute()
                .pushInsert("g_handle", null, handle(bob, starRiver, 0))
                .pushInsert("g_handle", null, handle(carol, starRiver, 1)));

        ActGuildHandle.start(home);
        ActGuildHandle handles = Screens.show(ActGuildHandle.class, Screens.nextStarted(), opened);
        backend.await(() -> handles.adapter.getCount() > 0);
        Screens.idle(500);
        assertEquals(1, handles.adapter.getCount());
        ListView list = (ListView) handles.findViewById(R.id.list_guild_handle);
        View row = list.getChildAt(0);
        assertEquals(handles.getString(R.string.guild_handle_apply_guild_title_format, "Bob"),
                ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        Screens.snapshot(handles, new File("target/shots/handle.png"));

        assertTrue(row.findViewById(R.id.item_btn).performClick());
        backend.await(() -> bob.guildId == starRiver.id);
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code0"));

        assertTrue(row.findViewById(R.id.item_btn).performClick());
        backend.await(() -> !ShadowToast.getTextOfLatestToast().startsWith("code0"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code-500"));
    }
}
