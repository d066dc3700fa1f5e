package com.rennonix.ga.client.user.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.service.util.NotifyHelper;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.GameDownloadManager3;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Downloading games from the game tab, the download screen's downloading, downloaded and
 * update lists, pause and resume, install. The packages are files the stand-in backend serves on
 * loopback; the system that installs them is a host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {

    private static final String KNIGHTS = "com.example.knights.tt";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GameBackend games;
    private GameBackend.Game dragons;
    private GameBackend.Game racer;
    private byte[] racerApk;

    /** Dragons and Racer on the game tab; Knights, installed at an older version, has an update. */
    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        games = backend.server().getState().games;
        dragons = games.addGame("Dragons", "com.example.dragons", GameBackend.MASTERPIECE, 500, 90);
        racer = games.addGame("Racer", "com.example.racer", GameBackend.MASTERPIECE, 300, 40);
        GameBackend.Game knights = games.addGame("Knights", KNIGHTS, 0, 100, 10);
        File dir = folder.getRoot();
        games.publishPackage(dragons, 3, Screens.packageFile(dir, dragons.pkg, 3, "Dragons", 1024));
        // Racer's package is large enough to be seen halfway
        racerApk = Screens.packageFile(dir, racer.pkg, 2, "Racer", 400 * 1024);
        games.publishPackage(racer, 2, racerApk);
        games.publishPackage(knights, 5, Screens.packageFile(dir, KNIGHTS, 5, "Knights", 1024));
        Screens.installApp(folder.newFolder("installed"), KNIGHTS, "Knights", true, true);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The game tab cell's download button of the game. */
    private static View downloadButton(HomeGameTabFragment tab, String game) {
        return Screens.rowWith(tab.masterpieceArea.getView(), game, R.id.masterpiece_article_dowload_button)
                .findViewById(R.id.masterpiece_article_dowload_button);
    }

    /** Answers the question whether to download on mobile data (its confirm or cancel button). */
    private static void answerMobileData(HomeActivity home, int button) {
        TTAlertStyleDialogFragment ask = Screens.fragment(home.getSupportFragmentManager(), TTAlertStyleDialogFragment.class);
        assertEquals(home.getString(R.string.download_not_wifi_confirm), Screens.text(ask, R.id.dialog_content));
        ask.getView().findViewById(button).performClick();
        Screens.idle(100);
    }

    /** The download list's row of the game: its answer "继续" to the mobile data question. */
    private static void goOnWithMobileData(DownloadActivity screen) {
        Screens.idle(100);
        AlertDialogFragment ask = Screens.fragment(screen.getSupportFragmentManager(), AlertDialogFragment.class);
        Screens.withText(ask.getDialog().getWindow().getDecorView(), screen.getString(R.string.text_continue)).performClick();
        Screens.idle(100);
    }

    /** The download list's row of the game. */
    private static View row(ListView list, String game) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.count);
            if (name != null && game.equals(name.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row of " + game);
    }

    private static ListView list(DownloadActivity screen) {
        DownloadFragment fragment = Screens.find(screen, DownloadFragment.class);
        return DownloadFragment.getListView(fragment).getRefreshableView();
    }

    /** The section titles shown above the rows, in order. */
    private static List<String> sections(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(R.id.container);
            if (header != null && header.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) header.findViewById(R.id.item_title)).getText().toString());
            }
        }
        return titles;
    }

    private static List<String> expectedAfter() {
        List<String> titles = new ArrayList<String>();
        titles.add("已下载(2)");
        titles.add("可更新(1)");
        return titles;
    }

    /**
     * Racer's download (its line stalls halfway) and Dragons' (done, the install intent
     * follows) start from the game tab; the update check finds Knights' newer version, and its
     * notification opens the download screen (UI.download through BlankActivity), which lists them under downloading, downloaded and update; Racer is paused, then
     * resumed from where it stopped (a Range of the backend's file) and moves to downloaded;
     * Dragons' install button asks the system again; its package file deleted (mistake), install
     * says it is missing.
     */
    @Test
    public void downloadListsPauseResumeAndInstall() throws Exception {
        HomeGameTabFragment tab = backend.openGameTab(opened, "Racer");
        HomeActivity home = (HomeActivity) tab.getActivity();
        GameService service = ManagerProxy.getManager(GameService.class);
        // the user looks at the tab a while (downloads left from before resume 5 s after the login)
        Screens.idle(6000);

        // on mobile data the download asks first; cancelled (mistake), nothing is fetched
        Screens.tap(downloadButton(tab, "Racer"));
        answerMobileData(home, R.id.dialog_cancel);
        assertTrue(!service.isGameDownloading(racer.id));
        assertEquals(0, racer.downloadsStarted);
        games.stallNextDownload();
        Screens.tap(downloadButton(tab, "Racer"));
        answerMobileData(home, R.id.dialog_confirm);
        backend.await(() -> { Screens.idle(100); return service.getGameDownloadProgress(racer.id) > 0; });
        assertTrue(service.isGameDownloading(racer.id));
        Screens.tap(downloadButton(tab, "Dragons"));
        answerMobileData(home, R.id.dialog_confirm);
        backend.await(() -> { Screens.idle(100); return service.isGameDownloaded(dragons.id); });
        Intent[] asked = new Intent[1];
        backend.await(() -> (asked[0] = Screens.nextStartedByManagers()) != null);
        Uri dragonsFile = asked[0].getData();

        // the update check runs some minutes after the login; its notification opens the list
        GameDownloadManager3 downloads = ManagerProxy.getManager(GameDownloadManager3.class);
        Screens.idle(7 * 60 * 1000);
        backend.await(() -> { Screens.idle(100); return downloads.hasDownloadUpdate(); });
        Context notifier = NotifyHelper.mContextHolder;
        NotificationManager notices = (NotificationManager) notifier.getSystemService(Context.NOTIFICATION_SERVICE);
        backend.await(() -> { Screens.idle(100); return shadowOf(notices).getNotification(15) != null; });
        Notification update = shadowOf(notices).getNotification(15);
        assertTrue(shadowOf(update).getContentTitle().toString().contains("Knights"));
        Intent open = shadowOf(update.contentIntent).getSavedIntent();
        assertEquals(BlankActivity.class.getName(), open.getComponent().getClassName());
        BlankActivity blank = Screens.show(BlankActivity.class, open, opened);
        Intent toList = shadowOf(blank).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), toList.getComponent().getClassName());
        DownloadActivity screen = Screens.show(DownloadActivity.class, toList, opened);
        Screens.idle(500);
        ListView list = list(screen);
        assertEquals(3, DownloadFragment.getAdapter(Screens.find(screen, DownloadFragment.class)).getCount());
        List<String> expected = new ArrayList<String>();
        expected.add("正在下载(1)");
        expected.add("已下载(1)");
        expected.add("可更新(1)");
        assertEquals(expected, sections(list));
        row(list, "Knights");
        Screens.snapshot(screen, new File("target/shots/Download.png"));

        // pause Racer; resume it from where it stopped
        row(list, "Racer").findViewById(R.id.download_button).performClick();
        Screens.idle(100);
        assertTrue(service.isGameDownloadInterrupt(racer.id));
        assertEquals(screen.getString(R.string.text_pause), ((TextView) row(list, "Racer").findViewById(R.id.time)).getText().toString());
        games.releaseDownloads();
        row(list, "Racer").findViewById(R.id.download_button).performClick();
        goOnWithMobileData(screen);
        backend.await(() -> { Screens.idle(100); return service.isGameDownloaded(racer.id); });
        assertEquals(2, racer.downloadsStarted);
        assertEquals(racerApk.length / 2, racer.resumedFrom);

        // install Dragons from the list: the system is asked again
        while (Screens.nextStartedByManagers() != null) {
            // Racer's install
        }
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                // the user leaves the screen and comes back
                c.pause().resume();
            }
        }
        Screens.idle(100);
        assertEquals(expectedAfter(), sections(list));
        row(list, "Dragons").findViewById(R.id.download_button).performClick();
        assertEquals(dragonsFile, Screens.nextStartedByManagers().getData());
        // the file deleted outside the app: install says it is missing
        assertEquals(1, home.getContentResolver().delete(dragonsFile, null, null));
        row(list, "Dragons").findViewById(R.id.download_button).performClick();
        assertEquals("找不到安装包，请重新下载！(-100600)", ShadowToast.getTextOfLatestToast());
    }
}
