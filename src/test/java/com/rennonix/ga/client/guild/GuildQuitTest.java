/*
 * Robolectric test of leaving a guild. setUp seeds the backend state with 星河, whose chairman is an
 * account made on the spot, and adds a second member and then the logged-in account. The test logs
 * in, opens the guild tab and works the more-menu dialog twice: first it cancels, then it quits
 * and confirms. After each step it checks the backend account's guildId, the client GuildService
 * and which child fragment the tab shows. Every screen the test opens goes into one shared list,
 * which the @After method closes.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.GuildQuitFragment;
import com.rennonix.ga.client.home.HomeActivity;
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
 * Quitting a guild: a member leaves his guild from the guild tab's more-menu; the tab then shows the
 * search side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildQuitTest {

    /**
     * The rule supplies the backend server whose state setUp seeds before login and whose accounts
     * the assertions read afterwards.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The test passes this list to logInToHome so that closeScreens can close every controller
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account me;

    /** I am a member of Bob's 星河, with Carol. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // The guild is created with the inline-made account as its owner, and the game id that
        // addGame returns is passed as the guild's game.
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        starRiver = guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", guilds.addGame("王者荣耀"));
        guilds.join(starRiver, backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"));
        // The test fetches the backend's own account object for the login phone, so later reads of
        // me.guildId show what the backend recorded after each tap.
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        guilds.join(starRiver, me);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the more-menu's dialog button with the id; returns the dialog that shows next, or null. */
    private static GuildQuitFragment tap(HomeActivity home, GuildQuitFragment dialog, int button) {
        // performClick returns true only when a click listener ran, so the assertion also checks
        // that the button is wired. The idle lets the dialog close and any next dialog show before
        // the fragment manager is queried.
        assertTrue(GuildQuitFragment.getContentView(dialog).findViewById(button).performClick());
        Screens.idle(500);
        // Returns null when no GuildQuitFragment is left, which is how the test tells that a tap
        // closed the menu.
        return Screens.fragment(home.getSupportFragmentManager(), GuildQuitFragment.class);
    }

    private GuildQuitFragment moreMenu(HomeActivity home) {
        // The title bar's right area is found by its string key, and tapping it must produce a
        // GuildQuitFragment.
        assertTrue(home.getTitleBar().findArea("RIGHT_GUILD_MORE_MENU").performClick());
        Screens.idle(500);
        return Screens.find(home, GuildQuitFragment.class);
    }

    /**
     * Cancelled once: still in 星河. Quit and confirmed: the backend has me outside, the client
     * too, and the guild tab turns to the search side.
     */
    @Test
    public void memberQuitsAndTheGuildTabShowsTheSearchSide() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        // Login reaches the client asynchronously, so the test waits until GuildService reports
        // membership in 星河 before it uses the tab.
        backend.await(() -> guild.isInGuild() && "星河".equals(guild.getMyGuildInfo().guildName));
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(1000);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        assertNotNull(Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class));

        // A cancel leaves no dialog behind, and the backend account still holds 星河's id.
        assertNull(tap(home, moreMenu(home), R.id.btn_quit_cancel));
        assertEquals(starRiver.id, me.guildId);

        // The first quit press does not quit; it opens a second GuildQuitFragment, the confirm,
        // whose checkbox must be visible.
        GuildQuitFragment confirm = tap(home, moreMenu(home), R.id.btn_quit_out);
        assertEquals(View.VISIBLE, GuildQuitFragment.getContentView(confirm).findViewById(R.id.check_checkbox).getVisibility());
        assertNull(tap(home, confirm, R.id.btn_quit_out));
        // Only after the client's isInGuild turns false does the test check the backend account,
        // whose guildId must then read 0.
        backend.await(() -> !guild.isInGuild());
        assertEquals(0, me.guildId);
        Screens.idle(1000);
        // The tab fragment is the same object as before; only its child changes from
        // GuildHomeFragment to GuildSearchMainFragment.
        assertNotNull(Screens.fragment(tab.getChildFragmentManager(), GuildSearchMainFragment.class));
        assertEquals(View.VISIBLE, home.getTitleBar().findArea("RIGHT_TEXT").getVisibility());
        Screens.snapshot(home, new File("target/shots/guild-tab-after-quit.png"));
    }
}
