package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.web.TTWebViewActivity;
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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * A game's area page (the web page a game tab row opens) and its JS buttons: download,
 * install and start act on the game. The game's package is a file the stand-in backend serves on
 * loopback; installing it is the system's: the test sees the install intent and installs the
 * package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameAreaTest {

    private static final String DRAGONS = "com.example.dragons";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GameBackend.Game dragons;

    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        GameBackend games = backend.server().getState().games;
        dragons = games.addGame("Dragons", DRAGONS, GameBackend.MASTERPIECE, 500, 90);
        games.addGame("Racer", "com.example.racer", GameBackend.MASTERPIECE, 300, 40);
        games.publishPackage(dragons, 3, Screens.packageFile(folder.getRoot(), DRAGONS, 3, "Dragons", 1024));
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The page's JS calls a module's method, as the area page's buttons do. */
    private static String js(TTJSInterface page, String module, String method, String param) {
        String result = page.invoke(module, method, param);
        Screens.idle(100);
        return result;
    }

    /**
     * The game tab's Dragons row opens its area page; the page's download button fetches the
     * package from the backend (the page sees downloading, then downloaded) and the install intent
     * follows; once the system has installed it, the page sees it installed and the package file
     * is deleted. A start without a game id (mistake) only says so (GameStartTest starts games).
     */
    @Test
    public void areaPageDownloadsInstallsAndStartsTheGame() throws Exception {
        HomeGameTabFragment tab = backend.openGameTab(opened, "Dragons");
        Screens.rowWith(tab.masterpieceArea.getView(), "Dragons", 0).performClick();
        Intent open = Screens.nextStarted();
        assertEquals(TTWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(dragons.id, open.getIntExtra("com.rennonix.ga.extra.gameId", 0));
        TTWebViewActivity area = (TTWebViewActivity) Screens.startInTask(open, opened);
        Screens.idle(500);
        WebView web = (WebView) area.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/game/" + dragons.id + "/area"));
        TTJSInterface page = (TTJSInterface) shadowOf(web).getJavascriptInterface("TTJSInterface");
        String id = String.valueOf(dragons.id);
        assertEquals("false", js(page, "gamearea", "isGameDownloaded", id));
        assertEquals("false", js(page, "gamearea", "isGameInstall", id));

        // download: the package comes from the backend; the system is asked to install it
        js(page, "operate", "download", id);
        assertEquals("true", js(page, "gamearea", "isGameDownloading", id));
        backend.await(() -> { Screens.idle(100); return "true".equals(js(page, "gamearea", "isGameDownloaded", id)); });
        assertEquals(1, dragons.downloadsServed);
        Intent[] asked = new Intent[1];
        backend.await(() -> (asked[0] = Screens.nextStartedByManagers()) != null);
        Intent install = asked[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri downloaded = install.getData();
        assertTrue(isFile(downloaded));

        // the page's install button asks again; the system installs the package
        js(page, "gamearea", "installGame", id);
        assertEquals(downloaded, Screens.nextStartedByManagers().getData());
        Screens.installApp(folder.newFolder("installed"), DRAGONS, "Dragons", true, true);
        Screens.broadcastToManagers(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + DRAGONS)));
        assertEquals("true", js(page, "gamearea", "isGameInstall", id));
        // the installed game's package file is deleted
        assertEquals("false", js(page, "gamearea", "isGameDownloaded", id));
        assertTrue(!isFile(downloaded));
        Screens.snapshot(area, new File("target/shots/GameArea.png"));

        // a start without a game id only says so
        js(page, "gamearea", "startGameById", "");
        assertEquals("缺少有效的游戏ID", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the package behind the installer's URI is there. */
    private static boolean isFile(Uri uri) {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
