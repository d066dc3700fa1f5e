package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.search.ActGuildSearch;
import com.rennonix.ga.client.guild.search.GuildSearchDetailActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.HomeShortcutBackend;

/**
 * The guild tab outside a guild (search by id, the hot and recent game grids, the
 * search types it opens) and the guild searches by id, name and game against the backend's guilds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildSearchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;
    private HomeShortcutBackend.Guild dawn;

    /**
     * 星河 plays 球球大作战 and 王者荣耀, 晨曦 王者荣耀, and the newest, 星辰, 阴阳师: the most played
     * game is 王者荣耀; the newest guild's game comes first among the recent ones.
     */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        unnamed.TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        int kings = guilds.addGame("王者荣耀");
        int balls = guilds.addGame("球球大作战");
        int onmyoji = guilds.addGame("阴阳师");
        starRiver = guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"),
                "星河", "一起开黑", balls, kings);
        dawn = guilds.createGuild(backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol"),
                "晨曦", "", kings);
        guilds.createGuild(backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave"),
                "星辰", "", onmyoji);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private GuildSearchMainFragment guildTab() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_friend).performClick());
        Screens.idle(500);
        GuildMainFragment tab = Screens.find(home, GuildMainFragment.class);
        GuildSearchMainFragment search = Screens.fragment(tab.getChildFragmentManager(), GuildSearchMainFragment.class);
        assertNotNull(search);
        return search;
    }

    /** The names shown by a grid or list's rows (the text view with the id in each row). */
    private static List<String> names(ViewGroup rows, int id) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(id);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Shows the search screen the app asked for and waits for its answer. */
    private <T extends FragmentActivity> ListView results(Class<T> screen, String shot) throws Exception {
        T shown = Screens.show(screen, Screens.nextStarted(), opened);
        Screens.idle(1500);
        ListView list = Screens.find(shown, GuildSearchFragment.class).listView;
        backend.await(() -> list.getAdapter() != null && list.getCount() > 1 || isEmptyShown(list));
        Screens.idle(500);
        Screens.snapshot(shown, new File("target/shots/" + shot + ".png"));
        return list;
    }

    private static boolean isEmptyShown(ListView list) {
        return list.getEmptyView().getVisibility() == View.VISIBLE;
    }

    /**
     * The tab shows the games guilds play (hot: most guilds first; recent: the newest guilds'
     * games) and the search by id opens the id search with 晨曦; a hot game opens its guilds; create
     * opens the creation form.
     */
    @Test
    public void guildTabShowsGameGridsAndSearchesById() throws Exception {
        GuildSearchMainFragment tab = guildTab();
        View view = tab.getView();
        backend.await(() -> tab.adapter0 != null && tab.adapter0.getCount() == 3);
        Screens.idle(500);
        ViewGroup hot = (ViewGroup) view.findViewById(R.id.list_hot);
        assertEquals("[王者荣耀, 球球大作战, 阴阳师]", names(hot, R.id.title).toString());
        assertEquals("2个公会在玩", ((TextView) hot.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("[阴阳师, 王者荣耀, 球球大作战]", names((ViewGroup) view.findViewById(R.id.list_recent), R.id.title).toString());
        Screens.snapshot(tab.getActivity(), new File("target/shots/guild-tab-outside.png"));

        SearchBarView bar = (SearchBarView) view.findViewById(R.id.search_bar);
        bar.getEditText().setText(String.valueOf(dawn.displayId));
        bar.onClick(bar);
        ListView byId = results(ActGuildSearch.class, "ActGuildSearch-id");
        assertEquals("[晨曦]", names(byId, R.id.ea_txv_name).toString());

        assertTrue(hot.getChildAt(1).performClick());
        ListView byGame = results(GuildSearchDetailActivity.class, "GuildSearchDetailActivity");
        assertEquals("[星河]", names(byGame, R.id.ea_txv_name).toString());

        assertTrue(view.findViewById(R.id.btn_create_guild).performClick());
        assertEquals(GuildCreateActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * The name search finds 星河 and 星辰 by 星, and nothing by 月 (its empty notice shows); the
     * game search finds 王者荣耀's guilds, and by 球 the game 球球大作战; the top list has every guild.
     */
    @Test
    public void searchByNameFindsGuildsAndSaysWhenNoneMatch() throws Exception {
        GuildSearchMainFragment tab = guildTab();
        assertTrue(tab.getView().findViewById(R.id.btn_guild_search_by_name).performClick());
        Activity byName = Screens.show(ActGuildSearch.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        GuildSearchFragment search = Screens.find((FragmentActivity) byName, GuildSearchFragment.class);
        search.searchEditText.setText("星");
        assertTrue(search.getView().findViewById(R.id.btn_guild_search).performClick());
        backend.await(() -> search.listView.getCount() == 3);
        assertEquals("[星河, 星辰]", names(search.listView, R.id.ea_txv_name).toString());

        // no guild is called 月
        search.searchEditText.setText("月");
        assertTrue(search.getView().findViewById(R.id.btn_guild_search).performClick());
        backend.await(() -> isEmptyShown(search.listView));
        assertEquals("没有找到相关内容", ((TextView) search.listView.getEmptyView()).getText().toString());
        Screens.idle(500);
        Screens.snapshot(byName, new File("target/shots/ActGuildSearch-none.png"));

        // by game: a whole game name finds its guilds, part of one the games that hold it
        assertTrue(tab.getView().findViewById(R.id.btn_guild_search_by_game).performClick());
        Activity byGame = Screens.show(ActGuildSearch.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        GuildSearchFragment gameSearch = Screens.find((FragmentActivity) byGame, GuildSearchFragment.class);
        gameSearch.searchEditText.setText("王者荣耀");
        assertTrue(gameSearch.getView().findViewById(R.id.btn_guild_search).performClick());
        backend.await(() -> gameSearch.listView.getCount() == 3);
        Screens.idle(500);
        assertEquals("[星河, 晨曦]", names(gameSearch.listView, R.id.ea_txv_name).toString());
        gameSearch.searchEditText.setText("球");
        assertTrue(gameSearch.getView().findViewById(R.id.btn_guild_search).performClick());
        backend.await(() -> gameSearch.listView.getCount() == 2);
        Screens.idle(500);
        assertEquals("[球球大作战]", names(gameSearch.listView, R.id.text_game_name).toString());
        Screens.snapshot(byGame, new File("target/shots/ActGuildSearch-game.png"));

        assertTrue(tab.getView().findViewById(R.id.btn_guild_search_hot_recommend).performClick());
        ListView top = results(ActGuildSearch.class, "ActGuildSearch-top");
        assertEquals(3, names(top, R.id.ea_txv_name).size());
        assertTrue(names(top, R.id.ea_txv_name).contains(starRiver.name));
    }
}
