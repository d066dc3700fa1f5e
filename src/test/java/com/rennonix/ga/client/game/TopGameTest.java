/*
 * Seeds four games with download counts, player counts and kind flags, then checks the rankings
 * TopGameActivity shows. The UI.topgame action sent to BlankActivity goes to the welcome screen
 * before a login and to the full ranking after it. From that ranking, NavigationUtil opens the hot
 * ranking, which lists only the popular games. ranking waits for the backend's list to fill the
 * fragment's adapter, and texts reads the shown names and ranks in layout order.
 */
package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.ActWelcome;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.gamecircles.TopGameActivity;
import com.rennonix.ga.client.gamecircles.TopGameFragment;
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
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The top game ranking (TopGameActivity through BlankActivity's UI.topgame, and the hot
 * ranking of the game tab's hot area), ranked by the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopGameTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Four games by downloads 80 to 500; two of them popular. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        GameBackend games = backend.server().getState().games;
        // Downloads 120, 80, 500 and 300 give the download order 王者荣耀 (500), 阴阳师 (300), 球球大作战
        // (120), 荒野王者 (80). Only 荒野王者 and 王者荣耀 have POPULAR, and by players (90 ahead of 60) 王者荣耀
        // comes first in the hot ranking.
        games.addGame("球球大作战", "com.example.balls", GameBackend.NEW, 120, 70);
        games.addGame("荒野王者", "com.example.wild", GameBackend.NEW | GameBackend.POPULAR, 80, 60);
        games.addGame("王者荣耀", "com.example.kings", GameBackend.MASTERPIECE | GameBackend.POPULAR, 500, 90);
        games.addGame("阴阳师", "com.example.onmyoji", GameBackend.MASTERPIECE, 300, 40);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The texts of the views with the id under the view, in order. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<String>();
        // Same walk as a pre-order traversal: a matching root is added before its descendants, and
        // the cast assumes the id belongs to a TextView.
        if (root.getId() == id) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** Shows the ranking the intent asks for, once the backend's list is in. */
    private TopGameActivity ranking(Intent intent, int games) throws Exception {
        TopGameActivity screen = Screens.show(TopGameActivity.class, intent, opened);
        TopGameFragment list = Screens.find(screen, TopGameFragment.class);
        // Waiting for the exact expected count keeps the assertions from running on a list that
        // has only partly loaded; the extra idle lets the rows be laid out.
        backend.await(() -> { Screens.idle(100); return list.adapter.getCount() == games; });
        Screens.idle(500);
        return screen;
    }

    /**
     * UI.topgame before a login opens the welcome screen, after it the ranking of all games by
     * downloads; the hot ranking lists the popular games by players.
     */
    @Test
    public void topGamesAreRankedByTheBackend() throws Exception {
        Intent topGame = new Intent("com.rennonix.ga.UI.topgame").setClass(RuntimeEnvironment.getApplication(), BlankActivity.class);
        BlankActivity blank = Screens.show(BlankActivity.class, topGame, opened);
        // Not logged in yet, so BlankActivity hands the action to the welcome screen instead of
        // the ranking.
        assertEquals(ActWelcome.class.getName(), shadowOf(blank).getNextStartedActivity().getComponent().getClassName());

        backend.logInToHome(opened);
        // A copy of the intent is used so the same action goes to a fresh BlankActivity now that
        // the session exists.
        blank = Screens.show(BlankActivity.class, new Intent(topGame), opened);
        TopGameActivity top = ranking(shadowOf(blank).getNextStartedActivity(), 4);
        assertEquals(Arrays.asList("王者荣耀", "阴阳师", "球球大作战", "荒野王者"), texts(top.getWindow().getDecorView(), R.id.text_hot_game_name));
        assertEquals(Arrays.asList("1", "2", "3", "4"), texts(top.getWindow().getDecorView(), R.id.text_rank));
        Screens.snapshot(top, new File("target/shots/TopGame.png"));

        // Started from the full ranking, so the next started intent is the hot ranking's, which
        // only has the two popular games.
        NavigationUtil.startTopGameActivityByType(top);
        TopGameActivity hot = ranking(Screens.nextStarted(), 2);
        assertEquals(Arrays.asList("王者荣耀", "荒野王者"), texts(hot.getWindow().getDecorView(), R.id.text_hot_game_name));
        // withText finds the view with that title anywhere in the window; if the title were
        // missing the lookup would give no view and the test would fail here.
        assertEquals("精品热游榜", Screens.withText(hot.getWindow().getDecorView(), "精品热游榜").getText().toString());
    }
}
