package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.content.Intent;
import android.view.MotionEvent;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.guild.group.GuildGroupManageListActivity;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;
import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildGroupMangeOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GuildGroupBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UriRouter;

/** O4-O9, running the groups of my guild: create, manage, owners and admins, members, sort and delete, bulletins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildGroupManageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GuildGroupBackend groups;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account me;
    private BackendState.Account bob;
    private BackendState.Account carol;
    private int honor;
    private int peace;

    /** I chair 星河, which plays 王者荣耀 and 和平精英; Bob and Carol are its members. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        groups = backend.server().getState().guildGroups;
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        honor = guilds.addGame("王者荣耀");
        peace = guilds.addGame("和平精英");
        starRiver = guilds.createGuild(me, "星河", "一起开黑", honor, peace);
        guilds.join(starRiver, bob);
        guilds.join(starRiver, carol);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Logs in and waits until the app knows my guild, its role and its groups. */
    private void logIn(int groupCount) throws Exception {
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGroupService guildGroups = ManagerProxy.getManager(GuildGroupService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN
                && guildGroups.getAllGroupsAsList().size() == groupCount);
    }

    /** The guild management screen's group section (route guildManager), opened. */
    private View openGroupSection() {
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.openUri(linking, Uri.parse("tt://guildManager")));
        GuildManageActivity manage = Screens.show(GuildManageActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        View section = Screens.find(manage, GuildGroupMangeOverFragment.class).getView();
        assertTrue(section.findViewById(R.id.guild_rights_manage_group_header_layout).performClick());
        return section;
    }

    /** Picks the item of the list dialog that the activity shows. */
    private static void pick(Activity screen, String item) {
        Screens.idle(100);
        TTListDialog dialog = Screens.find((android.support.v4.app.FragmentActivity) screen, TTListDialog.class);
        Screens.tapRow((ListView) dialog.getView().findViewById(R.id.ttdialog_list), item);
        Screens.idle(100);
    }

    /** The group of my guild that the app holds under the name, or null. */
    private static GuildGroupInfo groupNamed(String name) {
        for (GuildGroupInfo g : ManagerProxy.getManager(GuildGroupService.class).getAllGroupsAsList()) {
            if (name.equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    /**
     * O4: the group section's create row opens the form. With 王者荣耀 picked and the name typed and
     * emptied, confirm stays off; 开黑一群 is created open to anyone. A second form makes 冲分群 of
     * 和平精英 that needs verification. The backend holds both, owned by me, and the app has them.
     */
    @Test
    public void chairmanCreatesGroups() throws Exception {
        logIn(0);
        View section = openGroupSection();
        String[][] made = {{"开黑一群", "王者荣耀", null}, {"冲分群", "和平精英", "需要验证才能加入"}};
        for (String[] group : made) {
            assertTrue(section.findViewById(R.id.guild_rights_manage_group_edit_layout).performClick());
            GuildGroupCreateActivity create = Screens.show(GuildGroupCreateActivity.class, Screens.nextStarted(), opened);
            Screens.idle(300);
            FgmCreateGuildGroup form = Screens.find(create, FgmCreateGuildGroup.class);
            TextView confirm = Screens.withText(create.getWindow().getDecorView(), create.getString(R.string.font_confirm));
            EditText name = (EditText) form.getView().findViewById(R.id.group_name_editText);
            assertTrue(form.getView().findViewById(R.id.ll_group_game_select).performClick());
            pick(create, group[1]);
            assertEquals(group[1], Screens.text(form, R.id.tv_game_name));
            if (group[2] != null) {
                assertTrue(form.getView().findViewById(R.id.ll_guild_group_verify).performClick());
                pick(create, group[2]);
                assertEquals(group[2], Screens.text(form, R.id.verify_editText));
            } else {
                name.setText(group[0]);
                name.setText("");
                assertFalse(confirm.isEnabled());
            }
            name.setText(group[0]);
            assertTrue(confirm.isEnabled());
            Screens.snapshot(create, new File("target/shots/o4-create-group.png"));
            assertTrue(confirm.performClick());
            backend.await(create::isFinishing);
        }
        backend.await(() -> groupNamed("冲分群") != null && groupNamed("开黑一群") != null);
        GuildGroupInfo open = groupNamed("开黑一群");
        GuildGroupInfo verified = groupNamed("冲分群");
        assertEquals(honor, open.gameId);
        assertEquals(GuildGroupBackend.JOIN_OPEN, open.needVerify);
        assertEquals(peace, verified.gameId);
        assertEquals(GuildGroupBackend.JOIN_VERIFY, verified.needVerify);
        assertEquals(me.uid, verified.keeperUid);
        GuildGroupBackend.Group kept = groups.groupOf(verified.groupAccount);
        assertNotNull(kept);
        assertEquals("冲分群", kept.name);
        assertEquals(GuildGroupBackend.ROLE_OWNER, (int) kept.members.get(me.uid));
    }
}
