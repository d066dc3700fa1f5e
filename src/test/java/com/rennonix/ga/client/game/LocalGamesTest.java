package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.model.game.MatchedGame;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.GameService;
import unnamed.InstalledAppFilter;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The local games. After the login the installed games are found, reported to the backend
 * and matched to the games it knows; the usage stats (a host: the test sets them) say which app
 * is in front, and TopTaskScanner sees the game there while the screen is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGamesTest {

    private static final String DRAGONS = "com.example.dragons";
    private static final String INDIE = "com.example.indie";
    private static final String NOTES = "com.example.notes";
    private static final String KNIGHTS = "com.example.knights";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GameBackend.Game dragons;
    private File installed;

    /** Dragons (a game the backend knows), Indie (a game it doesn't) and a notes app installed. */
    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        dragons = backend.server().getState().games.addGame("Dragons", DRAGONS, GameBackend.MASTERPIECE, 500, 90);
        backend.server().getState().games.addGame("Knights", KNIGHTS, GameBackend.NEW, 100, 10);
        installed = folder.newFolder("installed");
        Screens.installApp(installed, DRAGONS, "Dragons", true, true);
        Screens.installApp(installed, INDIE, "Indie", true, true);
        Screens.installApp(installed, NOTES, "Notes", false, true);
        Screens.installUsageAccessPage();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private static List<String> packages(List<? extends Object> games) {
        List<String> out = new ArrayList<String>();
        for (Object g : games) {
            out.add(g instanceof LocalGame ? ((LocalGame) g).gamePackage : ((MatchedGame) g).localGamePackage);
        }
        Collections.sort(out);
        return out;
    }

    /**
     * The login's scan finds Dragons and Indie (the notes app is no game), the backend keeps
     * both and matches Dragons alone, with its game id; Knights, a known game that looks like no
     * game, counts once the game config has come. The notes app in front is no game; Dragons
     * in front is seen while the screen is on; with the screen off (ScreenStateReceiver) the scan
     * stops and a change goes unseen until it is on again.
     */
    @Test
    public void localGamesAreMatchedAndTheGameInFrontIsSeen() throws Exception {
        backend.logInToHome(opened);
        GameService games = ManagerProxy.getManager(GameService.class);
        backend.await(() -> { Screens.idle(100); return games.getMatchedGames().size() == 1; });
        assertEquals(Arrays.asList(DRAGONS, INDIE), packages(games.getLocalGames()));
        assertEquals(Arrays.asList(DRAGONS, INDIE), backend.server().getState().games.localGamesOf(BackendRule.ACCOUNT));
        assertEquals(Arrays.asList(DRAGONS), packages(games.getMatchedGames()));
        assertEquals(dragons.id, games.getMatchedGames().get(0).getGameId());
        assertTrue(games.haveReportGame());

        // Knights, without a game engine's files, installed later: the game config (the backend's
        // known games), once it has come, makes it a game
        Screens.installApp(installed, KNIGHTS, "Knights", false, true);
        PackageInfo knights = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(KNIGHTS, 0);
        backend.await(() -> InstalledAppFilter.isGamePackage(knights, 60L));
        Screens.broadcastToManagers(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + KNIGHTS)));
        assertEquals(Arrays.asList(DRAGONS, INDIE, KNIGHTS), packages(games.getLocalGames()));
        backend.await(() -> { Screens.idle(100); return games.getMatchedGames().size() == 2; });

        Screens.putInFront(NOTES);
        Screens.idleUntil(() -> NOTES.equals(games.getTopApp()));
        assertFalse(games.shouldShowFloatWindow());
        Screens.putInFront(DRAGONS);
        Screens.idleUntil(() -> DRAGONS.equals(games.getTopApp()));
        assertTrue(games.shouldShowFloatWindow());

        // the screen goes off: Notes comes in front unseen; on again, it is seen
        Screens.broadcastToManagers(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.putInFront(NOTES);
        for (int i = 0; i < 10; i++) {
            Screens.idle(500);
            Thread.sleep(20);
        }
        assertEquals(DRAGONS, games.getTopApp());
        Screens.broadcastToManagers(new Intent(Intent.ACTION_SCREEN_ON));
        Screens.idleUntil(() -> NOTES.equals(games.getTopApp()));
        assertFalse(games.shouldShowFloatWindow());
    }
}
