package com.rennonix.ga;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;

import com.rennonix.ga.client.ActWelcome;
import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The start, as a phone does it: the stand-in backend on loopback (the app reaches it through its
 * server setting, preferences {@code svr_inf}) and the app's services, the Application from the
 * manifest, the launcher activity found by its MAIN/LAUNCHER intent; the permissions, not yet
 * answered on a fresh install, are granted as a user accepts the dialog, and every screen the app
 * asks for is shown until the app waits for the user (the one-time feature guide is paged through
 * and its button tapped). Prints the screens and writes a PNG of each one the user sees under
 * target/start/ (the last one is the screen the start comes to).
 * <p/>
 * {@code mvn -B test -Dtest=StartTest}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /** The stand-in backend on loopback, the svr_inf setting, and the app's services up. */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void firstRunComesToWelcomeOrLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        // A fresh install: the user has not yet answered the permission dialog.
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity", info);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        System.out.println("[start] launcher " + info.activityInfo.name);
        Activity shown = Screens.launch(launcher);
        Screens.snapshot(shown, new File("target/start/0-" + shown.getClass().getSimpleName() + ".png"));

        // The system's permission dialog: the user allows everything the app asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(shown).getLastRequestedPermission();
        if (request != null) {
            System.out.println("[start] permissions asked: " + Arrays.toString(request.requestedPermissions) + " -> allowed");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            shown.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        shown = Screens.settle(shown);
        int step = 1;
        if (shown instanceof HomePageGuidePageActivity) {
            // The one-time feature guide: the user pages to its end and taps its button.
            Screens.snapshot(shown, new File("target/start/" + step++ + "-" + shown.getClass().getSimpleName() + ".png"));
            ViewPager pager = shown.findViewById(R.id.guidePages);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Screens.idle(500);
            shown.findViewById(R.id.start_now_button).performClick();
            shown = Screens.settle(shown);
        }
        File png = Screens.snapshot(shown, new File("target/start/" + step + "-" + shown.getClass().getSimpleName() + ".png"));
        System.out.println("[start] shows " + shown.getClass().getName() + " (" + png.getAbsolutePath() + ")");
        assertTrue(shown.getClass().getName(), shown instanceof ActWelcome || shown instanceof LoginActivity);
    }
}
