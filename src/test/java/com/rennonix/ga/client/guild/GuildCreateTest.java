/*
 * Creates a guild from the guild tab's title bar on a logged-in home and checks the result in the
 * client's GuildService, in the backend state and on the guild tab. Before login, setUp gives Bob
 * a guild of his own with one game, so the backend already holds a guild that is not mine. Each
 * screen shown goes into opened, newest at index 0, and closeScreens closes what is left.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;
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
 * Creating a guild from the guild tab's title: the form keeps its draft, refuses an empty
 * name, and the new guild exists on the backend and shows on the guild tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildCreateTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", guilds.addGame("王者荣耀"));
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /**
     * The home title bar's RIGHT_TEXT area opens the create screen; nextStarted gives the intent
     * that tap started.
     */
    private GuildCreateActivity openCreate(HomeActivity home) {
        assertTrue(home.getTitleBar().findArea("RIGHT_TEXT").performClick());
        GuildCreateActivity create = Screens.show(GuildCreateActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return create;
    }

    /**
     * Name and brief typed, the screen left (the draft stays) and opened again: the fields hold the
     * draft; an empty name keeps create off; create makes the guild with me as chairman, and the
     * guild tab turns from the search side to my guild's home.
     */
    @Test
    public void createdGuildExistsOnTheBackendAndTheGuildTabShowsIt() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(500);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        // Not yet in a guild, the tab holds its search fragment; after creation the same tab holds
        // my guild's home instead.
        assertNotNull(Screens.fragment(tab.getChildFragmentManager(), GuildSearchMainFragment.class));

        GuildCreateActivity create = openCreate(home);
        View form = Screens.find(create, GuildCreateFragment.class).getView();
        ((EditText) form.findViewById(R.id.guild_create_name_et)).setText("晨光");
        ((EditText) form.findViewById(R.id.guild_crate_desc_et)).setText("周末一起玩");
        // Closing the newest screen and dropping its controller from opened keeps closeScreens
        // from closing it a second time.
        Screens.close(opened.subList(0, 1));
        opened.remove(0);

        create = openCreate(home);
        form = Screens.find(create, GuildCreateFragment.class).getView();
        EditText name = (EditText) form.findViewById(R.id.guild_create_name_et);
        // Both fields come back from the draft kept when the first create screen closed.
        assertEquals("晨光", name.getText().toString());
        assertEquals("周末一起玩", ((EditText) form.findViewById(R.id.guild_crate_desc_et)).getText().toString());
        TextView createButton = create.getSimpleTextTitleBar().initLayout();
        assertTrue(createButton.isEnabled());
        // an empty name: create is off
        name.setText("  ");
        assertFalse(createButton.isEnabled());
        name.setText("晨光");
        Screens.snapshot(create, new File("target/shots/GuildCreateActivity.png"));
        assertTrue(createButton.performClick());

        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isInGuild());
        BackendState state = backend.server().getState();
        BackendState.Account me = state.findAccount(BackendRule.PHONE);
        assertTrue(me.guildId != 0);
        assertEquals(me.guildId, guild.getMyGuildId());
        assertEquals("晨光", guild.getMyGuildInfo().guildName);
        assertEquals("周末一起玩", guild.getMyGuildInfo().desc);
        assertEquals(HomeShortcutBackend.ROLE_CHAIRMAN, guild.getMyGuildRole());
        // On success the create screen finishes itself.
        assertTrue(create.isFinishing());

        Screens.idle(1000);
        // After the idle the tab has swapped its search fragment for my guild's home, looked up
        // through the same child fragment manager.
        GuildHomeFragment mine = Screens.fragment(tab.getChildFragmentManager(), GuildHomeFragment.class);
        assertNotNull(mine);
        assertEquals("晨光", Screens.text(mine, R.id.name_text));
        Screens.snapshot(home, new File("target/shots/guild-tab-in-guild.png"));
    }
}
