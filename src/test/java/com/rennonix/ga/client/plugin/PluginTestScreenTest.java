package com.rennonix.ga.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.PluginTestActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.PluginBackend;
import unnamed.ManagerProxy;
import unnamed.PluginApi;
import unnamed.PluginStatus;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The plug-in test screen lists the plug-ins the client knows from the backend's config and
 * shows a plug-in's config in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginTestScreenTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        BackendRule.forgetPlugins();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * The screen lists the plug-ins installed on the phone: happy-city (11, version 2), opened on
     * its tab; the hall (13, version 1), once its update is downloaded, joins the list by itself.
     * 12, which the client leaves out of the server's config, is never there. Tapping 13's row and
     * then 11's leaves one dialog, 11's config, which its button closes.
     */
    @Test
    public void listsThePluginsAndShowsAConfig() throws Exception {
        PluginBackend plugins = backend.server().getState().plugins;
        byte[] file = Files.readAllBytes(Paths.get("target", "plugin", "happy.apk"));
        backend.publishHappyCity();
        plugins.publish(12, "com.rennonix.retired", "1", file);
        plugins.publish(13, "com.rennonix.hall", "1", file);
        PluginApi api = ManagerProxy.getManager(PluginApi.class);
        HomeActivity home = backend.logInToHome(shown);
        backend.openHappyCity(home);

        PluginTestActivity screen = Screens.show(PluginTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PluginTestActivity.class), shown);
        Screens.idle(100);
        ListView list = (ListView) screen.findViewById(R.id.lv_plugin);
        assertEquals("[happy.apk 2]", rows(list).toString());
        backend.await(() -> api.getPluginStatus(13) == PluginStatus.NOT_DOWNLOAD_YET);
        // the update action: the first downloads the file, the next loads it
        api.upgradePlugin(screen, 13, null);
        Screens.idleUntil(() -> api.getPluginStatus(13) != PluginStatus.DOWNLOADING && api.isNewVersionPluginDownloadedAlready(13));
        api.upgradePlugin(screen, 13, null);
        Screens.idleUntil(() -> rows(list).size() == 2);
        assertEquals("[happy.apk 2, hall.apk 1]", rows(list).toString());
        assertFalse(api.getPluginConfigMap().containsKey(12));
        Screens.snapshot(screen, new File("target/shots/plugin/plugin_test_list.png"));

        assertTrue(list.getChildAt(1).performClick());
        Screens.idle(100);
        assertTrue(list.getChildAt(0).performClick());
        Screens.idle(100);
        AlertDialogFragment dialog = Screens.find(screen, AlertDialogFragment.class);
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals("happy.apk", Screens.text(dialog, R.id.dialog_title));
        assertTrue(Screens.text(dialog, R.id.dialog_content).contains("packageId='com.rennonix.happy'"));
        Screens.snapshot(dialog, new File("target/shots/plugin/plugin_test_config.png"));
        assertTrue(dialog.getView().findViewById(R.id.dialog_confirm).performClick());
        Screens.idle(100);
        assertFalse(dialog.isAdded());
    }
}
