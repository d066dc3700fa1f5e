package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.client.web.WebGameActivity;
import com.rennonix.ga.javascript.handle.common.TTJSInterface;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Launching games. An installed game is another app (a package the test installs)
 * that the game tab starts; an H5 game is played in WebGameActivity on the page the backend
 * serves; a game's area page starts an installed game with the voice ball.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {

    private static final String DRAGONS = "com.example.dragons";
    private static final String RACER = "com.example.racer";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GameBackend.Game dragons;
    private GameBackend.Game bubbles;

    /** Dragons installed; Racer half installed (no launcher); Bubbles an H5 game. */
    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        GameBackend games = backend.server().getState().games;
        dragons = games.addGame("Dragons", DRAGONS, GameBackend.MASTERPIECE, 500, 90);
        GameBackend.Game racer = games.addGame("Racer", RACER, GameBackend.MASTERPIECE, 300, 40);
        bubbles = games.addGame("Bubbles", "com.example.bubbles", GameBackend.NEW, 80, 20);
        games.publishPackage(dragons, 1, Screens.packageFile(folder.getRoot(), DRAGONS, 1, "Dragons", 1024));
        games.publishPackage(racer, 1, Screens.packageFile(folder.getRoot(), RACER, 1, "Racer", 1024));
        games.setWebGame(bubbles);
        File installed = folder.newFolder("installed");
        Screens.installApp(installed, DRAGONS, "Dragons", true, true);
        Screens.installApp(installed, RACER, "Racer", true, false);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The button of the game's row or cell on the game tab. */
    private static View button(View area, String game, int id) {
        return Screens.rowWith(area, game, id).findViewById(id);
    }

    /**
     * The game tab's start button launches the installed Dragons; Racer, half installed
     * (mistake), can't start (-600). Bubbles' button opens WebGameActivity on its page, back
     * leaves it. Dragons' area page starts Dragons with the voice ball (GameStarter).
     */
    @Test
    public void startsInstalledAndH5Games() throws Exception {
        HomeGameTabFragment tab = backend.openGameTab(opened, "Bubbles");
        while (Screens.nextStartedByManagers() != null) {
            // what the app started before
        }

        Screens.tap(button(tab.masterpieceArea.getView(), "Dragons", R.id.masterpiece_article_dowload_button));
        Intent launch = Screens.nextStartedByManagers();
        assertEquals(DRAGONS, launch.getComponent().getPackageName());
        Screens.tap(button(tab.masterpieceArea.getView(), "Racer", R.id.masterpiece_article_dowload_button));
        assertNull(Screens.nextStartedByManagers());
        assertEquals("打开失败，你尚未安装该游戏(-600)", ShadowToast.getTextOfLatestToast());

        // the H5 game plays in its page
        Screens.tap(button(tab.newGameArea.getView(), "Bubbles", R.id.btn_download));
        Intent play = Screens.nextStarted();
        assertEquals(WebGameActivity.class.getName(), play.getComponent().getClassName());
        WebGameActivity page = (WebGameActivity) Screens.startInTask(play, opened);
        Screens.idle(500);
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(bubbles.webGameUrl, shadowOf(web).getLastLoadedUrl());
        Screens.snapshot(page, new File("target/shots/WebGame.png"));

        page.onBackPressed();
        assertTrue(page.isFinishing());

        // Dragons' area page starts it with the voice ball
        Screens.rowWith(tab.masterpieceArea.getView(), "Dragons", 0).performClick();
        TTWebViewActivity area = (TTWebViewActivity) Screens.startInTask(Screens.nextStarted(), opened);
        Screens.idle(500);
        WebView areaWeb = (WebView) area.findViewById(R.id.webView);
        TTJSInterface js = (TTJSInterface) shadowOf(areaWeb).getJavascriptInterface("TTJSInterface");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the services started before
        }
        js.invoke("gamearea", "startGameById", String.valueOf(dragons.id));
        Screens.idle(100);
        Intent ball = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatInterfaceService.class.getName(), ball.getComponent().getClassName());
        assertEquals(DRAGONS, Screens.nextStartedByManagers().getComponent().getPackageName());
    }
}
