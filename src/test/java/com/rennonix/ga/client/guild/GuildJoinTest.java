/*
 * Joins guilds found by searching the guild tab by display id, and checks the outcome both on
 * screen and in the backend state. setUp creates two guilds on the backend, one with needVerify
 * set. tapJoin runs a search from the tab's search bar and presses the join button on the row it
 * finds. For the verifying guild the test fills the apply form and sends it, then checks that the
 * application is stored and the user is still outside. For the other guild it confirms the dialog
 * and waits until GuildService reports a guild.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.search.ActGuildApplyVerify;
import com.rennonix.ga.client.guild.search.ActGuildSearch;
import com.rennonix.ga.client.guild.search.FgmGuildVerify;
import com.rennonix.ga.client.guild.search.GuildSearchFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.SearchBarView;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Joining a guild found by id on the guild tab: a guild that verifies gets the application with
 * its message, one that doesn't takes the user at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildJoinTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;
    private HomeShortcutBackend.Guild dawn;

    /** 星河 verifies who joins; 晨曦 doesn't. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        int kings = guilds.addGame("王者荣耀");
        starRiver = guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", kings);
        // needVerify is set on the backend's guild, so the join button on 星河's row leads to the
        // apply screen instead of the join dialog.
        starRiver.needVerify = true;
        dawn = guilds.createGuild(backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"),
                "晨曦", "", kings);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Searches the guild tab by the guild's id and taps the join button of the one found. */
    private ActGuildSearch tapJoin(SearchBarView bar, HomeShortcutBackend.Guild guild) throws Exception {
        bar.getEditText().setText(String.valueOf(guild.displayId));
        bar.onClick(bar);
        ActGuildSearch search = Screens.show(ActGuildSearch.class, Screens.nextStarted(), opened);
        ListView list = Screens.find(search, GuildSearchFragment.class).listView;
        // The result list holds two rows once the search answer arrives, and the guild's row is at
        // position 1. The name check below makes sure the right row is used.
        backend.await(() -> list.getCount() == 2);
        Screens.idle(500);
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals(guild.name, ((TextView) row.findViewById(R.id.ea_txv_name)).getText().toString());
        assertTrue(row.findViewById(R.id.ea_txb_join).performClick());
        Screens.idle(500);
        return search;
    }

    /**
     * 星河: the apply screen keeps its send off for an empty message; the message sent waits on the
     * backend for 星河's chairman and the user stays outside. 晨曦: the join dialog's confirm makes
     * the user a member at once, and the guild tab shows 晨曦.
     */
    @Test
    public void applicationReachesTheGuildAndAGuildWithoutVerificationTakesTheUser() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(500);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        SearchBarView bar = (SearchBarView) Screens.fragment(tab.getChildFragmentManager(),
                GuildSearchMainFragment.class).getView().findViewById(R.id.search_bar);
        // The account is read straight from the backend state, so its applications and guildId can
        // be checked without going through the app.
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);

        tapJoin(bar, starRiver);
        ActGuildApplyVerify apply = Screens.show(ActGuildApplyVerify.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        FgmGuildVerify form = Screens.find(apply, FgmGuildVerify.class);
        // The send control is the first child of the dialog's right-button group, and its enabled
        // state follows the message text.
        TextView send = (TextView) ((ViewGroup) apply.findViewById(R.id.dialog_right_btn)).getChildAt(0);
        // only spaces: nothing to send
        form.messageInput.setText("   ");
        assertFalse(send.isEnabled());
        form.messageInput.setText("我想加入");
        assertTrue(send.isEnabled());
        // The counter shows the message length against a limit of 30; 我想加入 is 4 characters.
        assertEquals("4/30", form.countView.getText().toString());
        Screens.snapshot(apply, new File("target/shots/ActGuildApplyVerify.png"));
        assertTrue(send.performClick());
        // The apply screen closes once the backend has taken the application. Only after that are
        // the backend's fields checked.
        backend.await(() -> apply.isFinishing());
        // The application is stored under the user's uid with its message. guildId stays 0, and
        // GuildService agrees that the user is in no guild.
        assertEquals("我想加入", starRiver.applications.get(me.uid));
        assertEquals(0, me.guildId);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        assertFalse(guild.isInGuild());

        ActGuildSearch search = tapJoin(bar, dawn);
        AlertDialogFgm dialog = Screens.find(search, AlertDialogFgm.class);
        Screens.snapshot(search, new File("target/shots/join-dialog.png"));
        assertTrue(dialog.getView().findViewById(R.id.dialog_btn_ok).performClick());
        // Confirming the dialog joins at once. The wait ends when the client's guild sync sees the
        // membership, and then the backend shows dawn's id with no pending application.
        backend.await(() -> guild.isInGuild());
        assertEquals(dawn.id, me.guildId);
        assertNull(dawn.applications.get(me.uid));
        assertEquals("晨曦", guild.getMyGuildInfo().guildName);
        assertEquals(HomeShortcutBackend.ROLE_MEMBER, guild.getMyGuildRole());
        Screens.idle(1000);
        // Once the user is a member, the tab's child manager holds a GuildHomeFragment whose info
        // card names 晨曦.
        GuildHomeFragment mine = Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class);
        assertEquals("晨曦", Screens.text(mine, R.id.name_text));
    }
}
