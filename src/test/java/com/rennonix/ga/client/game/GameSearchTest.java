package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.game.GameSearchActivity;
import com.rennonix.ga.client.home.game.GameSearchMainFragment;
import com.rennonix.ga.client.widget.base.SearchView;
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
import java.util.Arrays;
import java.util.List;

import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The game search, on the games of the stand-in backend (one JVM a test class: the game tab
 * that home opens asks for its lists once in a while, and the managers live as long as the JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSearchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.addFourGames();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Types the text into the search bar and taps its search button. */
    private static void search(GameSearchMainFragment search, String text) {
        SearchView bar = (SearchView) search.getView().findViewById(R.id.search_tool_bar);
        bar.getEditText().setText(text);
        assertTrue(SearchView.getSearchButton(bar).performClick());
    }

    /** The names of the rows the list shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return rows;
    }

    /**
     * The game search asks for a name; an empty one is refused with a hint, "王者" lists the two
     * games and their circles, a name no game has says there is nothing.
     */
    @Test
    public void gameSearchListsTheMatchingGamesAndCircles() throws Exception {
        NavigationUtil.startGameSearchActivity(backend.logInToHome(opened));
        GameSearchActivity screen = Screens.show(GameSearchActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        GameSearchMainFragment fragment = Screens.find(screen, GameSearchMainFragment.class);
        RecyclerView list = GameSearchMainFragment.getRecyclerView(fragment);

        search(fragment, "  ");
        assertEquals("请输入游戏名", ShadowToast.getTextOfLatestToast());

        search(fragment, "王者");
        backend.await(() -> { Screens.idle(100); return list.getChildCount() == 4; });
        assertEquals(Arrays.asList("王者荣耀", "荒野王者", "王者荣耀", "荒野王者"), rows(list));
        assertEquals("500" + screen.getString(R.string.game_download_count_suffix),
                ((TextView) list.getChildAt(0).findViewById(R.id.play)).getText().toString());
        Screens.snapshot(screen, new File("target/shots/GameSearch.png"));

        search(fragment, "原神");
        backend.await(() -> { Screens.idle(100); return Screens.withText((View) fragment.progressView, "没有相关数据") != null; });
        assertEquals(0, GameSearchMainFragment.getSearchResultAdapter(fragment).getItemCount());
    }

    /**
     * No guild plays a game: the game search opens on its empty view, a search hides it and
     * clearing the search brings it back.
     */
    @Test
    public void withNoGuildGamesTheSearchShowsItsEmptyView() throws Exception {
        NavigationUtil.startGameSearchActivity(backend.logInToHome(opened));
        GameSearchActivity screen = Screens.show(GameSearchActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        GameSearchMainFragment fragment = Screens.find(screen, GameSearchMainFragment.class);
        assertEquals(0, GameSearchMainFragment.getGuildGameAdapter(fragment).getItemCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        search(fragment, "王者");
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        SearchView bar = (SearchView) fragment.getView().findViewById(R.id.search_tool_bar);
        assertTrue(SearchView.getClearButton(bar).performClick());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }
}
