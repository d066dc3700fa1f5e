package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The game tab of home, filled from the games of the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTabTest {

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

    /** The game names shown under the view, in order. */
    private static List<String> names(View root) {
        List<String> names = new ArrayList<String>();
        // The root is checked before its children, so names come out in layout order, depth first;
        // the cast assumes any view with this id is a TextView.
        if (root.getId() == R.id.text_hot_game_name) {
            names.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                names.addAll(names(((ViewGroup) root).getChildAt(i)));
            }
        }
        return names;
    }

    /**
     * Asserting visibility first makes a hidden area fail here instead of just returning an empty
     * list.
     */
    private static List<String> shownNames(Fragment area) {
        assertEquals(View.VISIBLE, area.getView().getVisibility());
        return names(area.getView());
    }

    /**
     * Home's tab 2 asks the backend for its lists; each area shows the games of its kind, the
     * match row its title, the banner the two activities for this version (a third one asks for a
     * newer client and is left out).
     */
    @Test
    public void gameTabShowsEachAreaFromTheBackend() throws Exception {
        GameBackend games = backend.server().getState().games;
        games.setMatch("王者冠军杯", "http://127.0.0.1/match");
        // Banner versions are set relative to the running client's version: 0, equal and one
        // above, so the test holds whatever that version is.
        int version = VersionUtil.getVersionInBit(RuntimeEnvironment.getApplication());
        games.addBanner("新春活动", "", "http://127.0.0.1/spring", 0);
        games.addBanner("公会招募", "", "http://127.0.0.1/recruit", version);
        games.addBanner("新版本活动", "", "http://127.0.0.1/next", version + 1);
        HomeActivity home = backend.logInToHome(opened);
        // performClick returns true only if the tab has a click listener, so this also checks that
        // the tab reacts.
        assertTrue(home.findViewById(R.id.tab_guild).performClick());
        Screens.idle(500);
        HomeGameTabFragment tab = Screens.find(home, HomeGameTabFragment.class);
        // Waiting on the masterpiece area alone only shows that the lists have started to arrive;
        // the extra idle lets the other areas and the banner fill before they are checked.
        backend.await(() -> { Screens.idle(100); return !names(tab.masterpieceArea.getView()).isEmpty(); });
        Screens.idle(500);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.placeholder_view).getVisibility());
        assertEquals(Arrays.asList("王者荣耀", "阴阳师"), shownNames(tab.masterpieceArea));
        assertEquals(Arrays.asList("球球大作战", "荒野王者"), shownNames(tab.newGameArea));
        assertEquals(Arrays.asList("王者荣耀", "荒野王者"), shownNames(tab.hotTopArea));
        View slot = tab.gameCircleArea.getView();
        assertEquals("王者冠军杯", ((TextView) slot.findViewById(R.id.game_match_title)).getText().toString());
        assertEquals(View.VISIBLE, slot.findViewById(R.id.game_match_arrow).getVisibility());
        ActivityBannerFragment banner = Screens.fragment(tab.getChildFragmentManager(), ActivityBannerFragment.class);
        assertEquals(View.VISIBLE, banner.getView().getVisibility());
        // One indicator child per banner shown: the two at or below the client's version, without
        // the one that is a version ahead.
        assertEquals(2, ((ViewGroup) banner.getView().findViewById(R.id.indicator_container)).getChildCount());
        Screens.snapshot(home, new File("target/shots/HomeGameTab.png"));
    }
}
