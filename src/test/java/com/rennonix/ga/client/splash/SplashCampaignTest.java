/*
 * Runs the launcher splash screen under Robolectric against the backend rule. The test logs in,
 * has the backend publish a splash campaign, and waits until the client stores the campaign's id
 * and downloads its image. It then launches the splash screen and checks the image, how long it
 * stays and where a tap leads. One test walks three cases in order: an expired campaign, a live
 * one, then the campaign withdrawn. Each case relies on the stored state the previous one left.
 * Because the splash display time is a static field, tearDown puts it back to 1000 ms so it does
 * not carry over into the next test.
 */
package com.rennonix.ga.client.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.OperationBackend;
import unnamed.AccountService;
import unnamed.FileDownloader;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The splash campaign that the backend runs for the user shows at the app's start while its
 * window lasts, for its own time; a tap opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashCampaignTest {

    /**
     * Gives access to the backend server, the login flow and the polling waits used below.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Controllers for every activity the test opens; tearDown closes all of them.
     */
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        Screens.grantAppPermissions();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
        // a new process starts with the default display time (the field is static)
        ReflectionHelpers.setStaticField(SplashActivity.class, "DEFAULT_SPLASH_DISPLAY_TIME", 1000L);
    }

    /**
     * Builds a 360x640 ARGB bitmap filled with the colour, draws the word in white at (60, 320)
     * and returns it as PNG bytes. The 360 width is the value the live case checks to confirm the
     * campaign image is on screen.
     */
    private static byte[] png(int color, String word) {
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        canvas.drawText(word, 60, 320, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Activity launch() {
        // Sets the package so the launcher intent resolves to this app's own entry activity and no
        // other app's.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity splash = Screens.launch(launcher);
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    /** Waits until the client holds the campaign and its image is downloaded. */
    private void awaitCampaign(int uid, int id) throws Exception {
        // Campaign data is kept per account: the keys end in the user id, so uid 7 reads
        // "splash_activity_id_7".
        ResourceHelper.PreferencesProxy config = ResourceHelper.getPreferencesProxy("userconfig");
        backend.await(() -> config.getInt(String.format("splash_activity_id_%d", uid)) == id);
        // Builds the expected image path: the splash image directory plus the local file name
        // FileDownloader derives from the stored screen URL.
        String image = AppConfig.getFileConfig().getSplashImgDirPath() + "/"
                + FileDownloader.getLocalPath(config.getString(String.format("splash_activity_screen_url_%d", uid)));
        // Waiting for the file means the launch that follows already has the image on disk.
        backend.await(() -> FileUtils.isFileExist(image));
    }

    /**
     * A campaign whose window has ended leaves the plain splash, which goes home after 1 s. The
     * next campaign, in its window for 3 s, shows its image: no move after 1 s; a tap opens its
     * page in the app's web screen. Once withdrawn, the plain splash shows again.
     */
    @Test
    public void campaignShowsForItsTimeAndATapOpensItsPage() throws Exception {
        OperationBackend operations = backend.server().getState().operations;
        backend.logInToHome(shown);
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        // Campaign windows are given in epoch seconds, so milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;

        // The window [now-7200, now-3600] ended an hour ago; the backend gives this first campaign
        // id 1 and a display time of 3 s.
        operations.splash(BackendRule.ACCOUNT, png(Color.GRAY, "旧活动"), "http://127.0.0.1/event/old", now - 7200, now - 3600, 3);
        awaitCampaign(uid, 1);
        Activity splash = launch();
        ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        // No click listener on the image means the plain splash is showing, not the campaign.
        assertFalse(image.hasOnClickListeners());
        // 1100 ms is just past the default 1000 ms display time, so the move to home has already
        // happened.
        Screens.idle(1100);
        Intent next = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The window [now-60, now+3600] contains the current time, so this campaign (id 2) is
        // live.
        operations.splash(BackendRule.ACCOUNT, png(Color.rgb(200, 40, 80), "春节活动"), "http://127.0.0.1/event/spring", now - 60, now + 3600, 3);
        awaitCampaign(uid, 2);
        splash = launch();
        image = (ImageView) splash.findViewById(R.id.splash_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        Screens.snapshot(splash, new File("target/shots/splash_campaign.png"));
        // Only 1.1 s of the campaign's 3 s has passed, so no screen should have started yet.
        Screens.idle(1100);
        assertNull(Screens.nextStarted());

        assertTrue(image.performClick());
        Intent page = Screens.nextStarted();
        assertEquals(TTWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/event/spring", page.getStringExtra("com.rennonix.ga.extra.url"));
        assertTrue(splash.isFinishing());
        // Idling past the full 3 s starts nothing further, so the tap replaced the timed move to
        // home.
        Screens.idle(3000);
        assertNull(Screens.nextStarted());

        // withdrawn: the plain splash again
        operations.withdrawSplash(BackendRule.ACCOUNT);
        ResourceHelper.PreferencesProxy config = ResourceHelper.getPreferencesProxy("userconfig");
        // After the withdrawal the stored id drops to 0, which is the signal for the plain splash.
        backend.await(() -> config.getInt(String.format("splash_activity_id_%d", uid)) == 0);
        splash = launch();
        assertFalse(((ImageView) splash.findViewById(R.id.splash_image)).hasOnClickListeners());
        // the display time of the campaign shown last stays for the process (a static field)
        Screens.idle(3100);
        // Home only arrives after 3.1 s, not 1.1 s, because the plain splash now waits the
        // campaign's 3 s.
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
