/*
 * Logs in, opens HomeActivity and walks one long upgrade scenario against BackendRule's server. A
 * check with nothing published yields a toast. A published 1.1.0 brings the new-version dialog,
 * and its button downloads the package and swaps in an install dialog. That dialog's button starts
 * an installer intent whose content URI yields the published bytes. A second check rejects that
 * package and offers a fresh download. A forced 2.0.0 with the app's own resource package then
 * arrives through a heartbeat; the test itself fetches its URL for the download manager and
 * broadcasts completion, which brings the non-cancelable force dialog.
 */
package com.rennonix.ga.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.HostDownloadManager;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.UpgradeService;

/**
 * The app learns of a new release from the stand-in backend (the Me tab's "check version",
 * and the sync check after login), home shows the new-version or force-upgrade dialog, the
 * package comes from the backend's HTTP server, and the system installer (a host here) gets its
 * intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostDownloadManager.class)
public class UpgradeTest {

    /**
     * Supplies the server state where releases are published, plus await for polling conditions
     * and heartbeat for the sync check.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Kept so closeHome can tear home down; it stays null if a test never opens home.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with no session, so the login below is the only one.
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // as on a device, for an app that targets Android 7 or later: a file URI must not leave it
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
    }

    @After
    public void closeHome() {
        if (controller != null) {
            // Runs home down in lifecycle order, pause then stop then destroy, so it does not
            // outlive the test.
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity logInAndOpenHome() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        // Home is built only after the session exists, so its startup upgrade check runs as a
        // logged-in user.
        backend.await(account::isLogin);
        // setup takes home through create, start and resume; the 500 ms idle afterwards lets the
        // work home posts on startup run.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        Screens.idle(500);
        return controller.get();
    }

    /** The app's own package (the build's packaged resources hold its manifest) as a release. */
    private static byte[] apk() throws Exception {
        Properties config = new Properties();
        // If the config resource is absent, the stream is null and Properties.load throws
        // NullPointerException, failing the test.
        try (InputStream in = UpgradeTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // The android_resource_apk property holds the file path of the build's resource package;
        // its bytes become the forced release below.
        return Files.readAllBytes(new File(config.getProperty("android_resource_apk")).toPath());
    }

    private static void click(View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        // performClick returns true only when a click listener handled the click, so a button
        // without one fails here; the 100 ms idle then runs the work the click posted.
        assertTrue(button.performClick());
        Screens.idle(100);
    }

    /** The alert dialog that home shows with the given content. */
    private static TTAlertStyleDialogFragment alert(HomeActivity home, String content) {
        // The first added alert dialog whose content text matches is returned; if none matches,
        // the AssertionError names the expected text.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TTAlertStyleDialogFragment && f.isAdded()
                    && content.equals(Screens.text(f, R.id.dialog_content))) {
                return (TTAlertStyleDialogFragment) f;
            }
        }
        throw new AssertionError("no alert saying " + content);
    }

    @Test
    public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        HomeActivity home = logInAndOpenHome();
        // The check run at login found no release, so no dialog exists yet.
        assertNull(home.newAppVersionDialog);
        // The tab_live click brings up MySelfFragment, which holds the version-check item.
        assertTrue(home.findViewById(R.id.tab_live).performClick());
        Screens.idle(100);
        MySelfFragment me = Screens.find(home, MySelfFragment.class);
        View check = me.getView().findViewById(R.id.item_upgrade_check);
        UpgradeService upgrade = ManagerProxy.getManager(UpgradeService.class);

        // nothing published: the app is up to date
        click(check);
        // Polls until the latest toast carries the up-to-date text.
        backend.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upgrade.hasNewAppVersion());
        assertNull(home.newAppVersionDialog);

        // Plain text rather than a real package, so the check after installing flags the file.
        byte[] apk = "new release package".getBytes("UTF-8");
        // The arguments are the version, the title and notes the dialog shows, the force flag
        // (false here) and the package bytes.
        backend.server().getState().upgrade.publish("1.1.0", "TT 1.1.0", "Faster chat\nNew rooms", false, apk);
        click(check);
        backend.await(() -> home.newAppVersionDialog != null);
        TTAlertStyleDialogFragment dialog = home.newAppVersionDialog;
        Screens.idle(100);
        assertEquals("TT 1.1.0", Screens.text(dialog, R.id.dialog_title));
        assertEquals("Faster chat\nNew rooms", Screens.text(dialog, R.id.dialog_content));
        // The first dialog's button is labelled with the install string.
        assertEquals(home.getString(R.string.upgrade_install_button), dialog.positiveButton.getText().toString());
        assertTrue(upgrade.hasNewAppVersion());
        // Rendering the PNG needs the NATIVE graphics mode set on the class.
        Screens.snapshot(dialog, new File("target/shots/upgrade_new_version.png"));

        // download: the install dialog follows once the package (right MD5) is on the device
        click(dialog.positiveButton);
        // The install dialog replaces the first one in the same field, so the identity test
        // against dialog tells the two apart.
        backend.await(() -> home.newAppVersionDialog != null && home.newAppVersionDialog != dialog);
        // One fetch from the backend and one completed download in the system download manager
        // confirm a single transfer.
        assertEquals(1, backend.server().getState().upgrade.served());
        assertTrue(upgrade.hasNewVersionDownloaded());
        DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(system);
        assertEquals(1, downloads.getCompletedDownloadsCount());
        TTAlertStyleDialogFragment install = home.newAppVersionDialog;
        Screens.idle(100);
        // The install dialog's button is labelled with the upgrade-now string.
        assertEquals(home.getString(R.string.upgrade_now), install.positiveButton.getText().toString());
        Screens.snapshot(install, new File("target/shots/upgrade_install.png"));

        click(install.positiveButton);
        // The installer intent must be a view intent with the package MIME type, and its URI must
        // yield exactly the published bytes.
        Intent installer = Screens.nextStarted();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertArrayEquals(apk, read(installer));

        // that package is no APK: checking again offers to download it anew
        click(check);
        // Checking again finds the downloaded file and shows the file-error alert; the downloaded
        // flag is cleared at the same time.
        TTAlertStyleDialogFragment redo = alert(home, home.getString(R.string.file_error_prompt));
        assertFalse(upgrade.hasNewVersionDownloaded());
        Screens.snapshot(redo, new File("target/shots/upgrade_redownload.png"));
        click(redo.positiveButton);
        backend.await(() -> upgrade.hasNewVersionDownloaded());
        // The re-download is a second fetch from the backend.
        assertEquals(2, backend.server().getState().upgrade.served());

        // then a release that every client must take
        backend.server().getState().upgrade.publish("2.0.0", "TT 2.0.0", "This version is required", true, apk());
        // The new request is looked up by id equal to this old count, taking ids in the shadow to
        // run from zero in request order.
        int before = downloads.getRequestCount();

        // the heartbeat's sync check names 2.0.0; the upgrade check answers "force": the system
        // download manager (a host here) gets the package's URL, fetches it and says so
        backend.heartbeat();
        backend.await(() -> downloads.getRequestCount() > before);
        long id = before;
        DownloadManager.Request request = downloads.getRequest(id);
        File target = new File(shadowOf(request).getDestination().getPath());
        // The test writes the download itself, so the destination's parent folder is created
        // first.
        target.getParentFile().mkdirs();
        // The request's URI points at the backend's HTTP server; its body is copied to the
        // destination the app chose.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
             OutputStream out = Files.newOutputStream(target.toPath())) {
            in.transferTo(out);
        }
        // The successful status is set before the broadcast, so the app sees success when it
        // queries this id.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The force dialog must wait for the completion broadcast, not merely appear after the
        // request.
        assertNull(home.forceUpgradeDialog);
        // The extra carries the id, so the app can match the broadcast to its own request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.idle(500);

        TTAlertStyleDialogFragment force = home.forceUpgradeDialog;
        assertNotNull(force);
        assertTrue(ManagerProxy.getManager(UpgradeService.class).mustForceUpgrade());
        assertEquals("This version is required", Screens.text(force, R.id.dialog_content));
        // The dialog cannot be dismissed: it is not cancelable and its cancel button is gone.
        assertFalse(force.isCancelable());
        assertEquals(View.GONE, force.getView().findViewById(R.id.dialog_cancel).getVisibility());
        Screens.snapshot(force, new File("target/shots/upgrade_force.png"));
        click(force.positiveButton);
        installer = Screens.nextStarted();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer gets the very file written from the request's URI.
        assertArrayEquals(Files.readAllBytes(target.toPath()), read(installer));
    }

    /** The package the installer reads through the intent's URI. */
    private byte[] read(Intent installer) throws Exception {
        // The installer needs the read grant to open the URI; the bytes are read through the
        // content resolver just as an installer would.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(installer.getData())) {
            return in.readAllBytes();
        }
    }
}
