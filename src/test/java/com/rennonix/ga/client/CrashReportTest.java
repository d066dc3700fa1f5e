package com.rennonix.ga.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import standin.backend.CrashBackend;
import unnamed.AccountService;
import unnamed.ContentRecord;
import unnamed.ManagerProxy;

/**
 * The backend asks a logged-in client for its logs (pull-log push, cmd 1); CrashReporter2
 * picks the logs of the asked days, zips and uploads them, and reports the outcome (cmd 163),
 * which the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
    }

    private static void writeLog(String name) throws IOException {
        try (FileWriter w = new FileWriter(new File(Log.getLogDir(), name))) {
            w.write("I/" + name + " a line of the log\n");
        }
    }

    @Test
    public void pulledLogsAreZippedAndTheOutcomeReported() throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
        int uid = account.getMyUid();
        // two logs of early May 2020 (the app's own and its network process's) and one of April
        writeLog("main_2020-05-01_7.log");
        writeLog("net_2020-05-02_8.log");
        writeLog("main_2020-04-01_7.log");
        CrashBackend crashes = backend.server().getState().crashes;

        // asked for days it holds no log of: it reports that it found none (kind 3)
        assertEquals(1, crashes.pullLog(BackendRule.ACCOUNT, false, "2020-06-01", "2020-06-30"));
        backend.await(() -> crashes.logReports().size() == 1);
        ContentRecord none = crashes.logReports().get(0);
        assertEquals(3, none.kind);
        assertEquals(0, none.tags.length);
        assertEquals(uid, none.version);
        assertEquals(Build.MANUFACTURER, none.name);
        assertEquals(Build.MODEL, none.link);
        assertFalse(new File(Log.getLogDir(), "lup").exists());

        // asked for early May: both logs go into a zip, uploaded through the upload SDK to the
        // backend's upload host; the zip is dropped and kind 0 reported with its key
        assertEquals(1, crashes.pullLog(BackendRule.ACCOUNT, true, "2020-05-01", "2020-05-02"));
        backend.await(() -> crashes.logReports().size() == 2);
        ContentRecord uploaded = crashes.logReports().get(1);
        assertEquals(0, uploaded.kind);
        assertEquals(uid, uploaded.version);
        byte[] zip = backend.server().getState().albums.file(uploaded.tags[0]);
        assertEquals("PK", new String(zip, 0, 2, "ISO-8859-1"));
        File lup = new File(Log.getLogDir(), "lup");
        assertTrue(lup.isDirectory());
        assertArrayEquals(new String[0], lup.list());
        assertEquals(0, crashes.crashReports().size());
    }
}
