package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.client.guild.search.ActGuildSearch;
import com.rennonix.ga.client.guild.search.GuildSearchFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.SearchBarView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.HomeShortcutBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Another guild's page, opened from a search result: its info, president, games and intro
 * from the backend, with its join button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildHomeOtherTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        int kings = guilds.addGame("王者荣耀");
        int balls = guilds.addGame("球球大作战");
        starRiver = guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", balls, kings);
        starRiver.desc = "每晚八点开黑";
        guilds.join(starRiver, backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"));
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * 星河 (two members, two games), found by id: its page shows what the backend holds and offers
     * joining; a guild id the backend doesn't know shows its error.
     */
    @Test
    public void anotherGuildsPageShowsItsInfoAndJoinButton() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(500);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        SearchBarView bar = (SearchBarView) Screens.fragment(tab.getChildFragmentManager(),
                GuildSearchMainFragment.class).getView().findViewById(R.id.search_bar);
        bar.getEditText().setText(String.valueOf(starRiver.displayId));
        bar.onClick(bar);
        ActGuildSearch search = Screens.show(ActGuildSearch.class, Screens.nextStarted(), opened);
        ListView list = Screens.find(search, GuildSearchFragment.class).listView;
        backend.await(() -> list.getCount() == 2);
        Screens.idle(500);
        assertTrue(list.performItemClick(list.getChildAt(1), 1, 1));

        GuildHomeOtherActivity page = Screens.show(GuildHomeOtherActivity.class, Screens.nextStarted(), opened);
        Screens.idle(3000);
        // the guild's games and intro come in answers of their own
        backend.await(() -> text(page, R.id.guild_games_count_text).length() > 0
                && text(page, R.id.guild_intro_text).length() > 0);
        Screens.snapshot(page, new File("target/shots/GuildHomeOtherActivity.png"));
        assertEquals("星河", text(page, R.id.guild_name));
        assertEquals(String.valueOf(starRiver.displayId), text(page, R.id.guild_display_id));
        assertEquals("2", text(page, R.id.guild_member_count));
        assertEquals("宣言：一起开黑", text(page, R.id.guild_manifesto_text));
        assertEquals("Bob", text(page, R.id.guild_president_name));
        assertEquals("账号：tt10002", text(page, R.id.guild_president_account));
        assertEquals("共2款游戏", text(page, R.id.guild_games_count_text));
        assertEquals("每晚八点开黑", text(page, R.id.guild_intro_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.guild_action_btn).getVisibility());

        // no guild has this id
        GuildHomeOtherActivity.start(page, 4242);
        GuildHomeOtherActivity unknown = Screens.show(GuildHomeOtherActivity.class, Screens.nextStarted(), opened);
        // the info's refusal (the album's comes in an answer of its own, in either order)
        backend.await(() -> ShadowToast.showedToast("guild does not exist(-500)"));
        assertEquals("", text(unknown, R.id.guild_name));
    }

    /**
     * The profile of a guild that no longer exists (a guild card from an old chat): its info never
     * comes, and taps on its name row and its logo leave the screen as it is.
     */
    @Test
    public void aGoneGuildsProfileTakesTapsOnItsRows() throws Exception {
        backend.logInToHome(opened);
        GuildInfoDetailActivity profile = Screens.show(GuildInfoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuildInfoDetailActivity.class)
                        .putExtra("com.rennonix.ga.extra.guildID", 4242L), opened);
        backend.await(() -> ShadowToast.showedToast("guild does not exist(-500)"));
        View name = profile.findViewById(R.id.guild_name_text);
        assertTrue(name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertTrue(profile.findViewById(R.id.guild_logo_img).performClick());
        assertEquals("", text(profile, R.id.guild_name_text));
    }
}
