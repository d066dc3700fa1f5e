/*
 * Drives the diagnosis screen end to end against the test backend: pages are published on its web
 * server, the svr_inf preferences point at it, and the diagnosis is opened from the Me tab. The
 * test then waits until all three probes have printed an HTTP result. It checks the 200 and 404
 * lines and how often the server handed each page out.
 */
package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.info.MySelfFragment;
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
import java.util.List;

import standin.backend.WebBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * A long press on the Me tab's help item opens the diagnosis, which lists the device and its
 * network, then probes the mission and web pages at the servers the svr_inf settings name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnosisTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every activity opened by the test is added here so closeScreens can shut them after the
     * test.
     */
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    @Test
    public void diagnosisProbesThePagesOfTheSetServers() throws Exception {
        // two of the three pages are on the backend's web server; the help page is not
        WebBackend web = backend.server().getState().web;
        String mission = web.publishFile("mission/index.html", "<html>missions</html>".getBytes("UTF-8"));
        web.publishFile("project/game_active/index.html", "<html>active</html>".getBytes("UTF-8"));
        // Cuts the published URL just before "/mission/", so the base is everything the mission
        // and active pages share ahead of their paths.
        String base = mission.substring(0, mission.indexOf("/mission/"));
        // commit writes synchronously, so the values are stored before the login and before the
        // diagnosis is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("svr_inf", Context.MODE_PRIVATE).edit()
                .putString("mission", base).putString("web", base).commit();

        HomeActivity home = backend.logInToHome(shown);
        assertTrue(home.findViewById(R.id.tab_live).performClick());
        Screens.idle(300);
        MySelfFragment me = Screens.find(home, MySelfFragment.class);
        // Drains the intents started so far, so the next one taken after the long press is the
        // diagnosis.
        while (Screens.nextStarted() != null) {
            // earlier requests
        }
        assertTrue(me.getView().findViewById(R.id.item_help).performLongClick());
        DiagnosisActivity diagnosis = Screens.show(DiagnosisActivity.class, Screens.nextStarted(), shown);
        TextView result = diagnosis.findViewById(R.id.tv_result);
        // the probes go one at a time (mission, help, active); each page's server counts it handed out
        backend.await(() -> result.getText().toString().split("HTTP\\.\\.\\.").length == 4
                && web.served("project/game_active/index.html") == 1);

        // Read only after the wait above, which ends once three "HTTP..." markers split the text
        // into four pieces, one result per probe, and the active page has been served.
        String text = result.getText().toString();
        assertTrue(text, text.startsWith("------ device ------"));
        assertTrue(text, text.contains("------ network ------"));
        assertTrue(text, text.contains("------" + base + "/mission/index.html?uid=10001&version="));
        assertTrue(text, text.contains("------" + base + "/project/game_active/index.html------\n127.0.0.1==>127.0.0.1\nHTTP...200\n"));
        // The help page was never published, so its probe reports failed(404) while the other two
        // report 200.
        assertTrue(text, text.contains("/help/index.html#!/entering/voice_ball_help.html------\n127.0.0.1==>127.0.0.1\nHTTP...failed(404)\n"));
        // Splitting on the success marker gives one more piece than matches, hence the minus one:
        // exactly two probes succeeded.
        assertEquals(2, text.split("HTTP\\.\\.\\.200").length - 1);
        // The mission page was handed out once, to its probe.
        assertEquals(1, web.served("mission/index.html"));
        Screens.snapshot(diagnosis, new File("target/shots/diagnosis.png"));
    }
}
