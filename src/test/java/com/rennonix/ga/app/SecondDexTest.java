package com.rennonix.ga.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.rennonix.ga.client.DexLoadActivity;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import unnamed.ReflectionHelper;

/**
 * Below API 21 the main process starts by waiting for the second dex. A classes2.dex digest
 * that differs from the saved one shows DexLoadActivity (in the ":mini" process) until its
 * DexLoadTask saves the digest; a start with the saved digest shows no loading screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondDexTest {

    private Application app;
    private int sdk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * The installed APK: its signed manifest gives classes2.dex the digest (none: no such entry).
     * The dex itself is left out, since this host's class loader takes no dex.
     */
    private void installApk(String digest) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        if (digest != null) {
            Attributes dex = new Attributes();
            dex.putValue("SHA1-Digest", digest);
            manifest.getEntries().put("classes2.dex", dex);
        }
        File apk = new File(app.getCacheDir(), "base-" + digest + ".apk");
        new JarOutputStream(new FileOutputStream(apk), manifest).close();
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    /** A new main process: its Application is attached to the context on the process's own thread. */
    private static Thread startProcess() {
        Thread main = new Thread(() -> new GameAsstApplication().attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext()));
        main.start();
        return main;
    }

    private static String savedDigest() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("1.0.0", 4).getString("dex2-SHA1-Digest", null);
    }

    /** Starts a process whose digest is new: it waits until the loading screen's task saves the digest. */
    private Activity startAndLoad(String digest) throws Exception {
        installApk(digest);
        long start = System.currentTimeMillis();
        Thread main = startProcess();
        Intent loading = Screens.nextStarted();
        while (loading == null) {
            assertTrue("no loading screen", main.isAlive());
            Thread.sleep(10);
            loading = Screens.nextStarted();
        }
        assertEquals(DexLoadActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(loading.getBooleanExtra("IS_DO_2NDDEX_OPT", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, loading.getFlags());
        assertEquals(app.getPackageName() + ":mini",
                app.getPackageManager().resolveActivity(loading, 0).activityInfo.processName);
        assertTrue("waits for the task", main.isAlive());

        Activity screen = Screens.launch(loading);
        main.join(10000);
        assertFalse(main.isAlive());
        assertTrue(System.currentTimeMillis() - start < 9000);
        assertEquals(digest, savedDigest());
        return screen;
    }

    @Test
    public void aNewDigestWaitsForTheLoadingScreenAndTheSameDigestDoesNot() throws Exception {
        Activity screen = startAndLoad("c2Vjb25kLWRleC0x");
        Screens.snapshot(screen, new File("target/shots/dex_load.png"));
        // the task's end: the screen closes and the ":mini" process ends
        Screens.idle(100);
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // the same digest again: no loading screen
        startProcess().join(5000);
        assertNull(Screens.nextStarted());

        // an update brings another second dex
        startAndLoad("c2Vjb25kLWRleC0y");

        // an APK whose manifest names no second dex: nothing to wait for, the digest stays
        installApk(null);
        startProcess().join(5000);
        assertNull(Screens.nextStarted());
        assertEquals("c2Vjb25kLWRleC0y", savedDigest());
    }

    /** The class loader of the platforms below API 21 as install reaches it. */
    private static final class OldPlatformLoader extends ClassLoader {
        final OldPathList pathList = new OldPathList();
    }

    private static final class OldPathList {
        Object[] dexElements = {"base.apk"};

        Object[] makeDexElements(ArrayList<File> files, File optimizedDirectory) {
            return files.toArray();
        }
    }

    @Test
    public void installAddsTheApksSecondDexAfterTheFirst() throws Exception {
        byte[] dex = "dex\n035\u0000 second".getBytes("UTF-8");
        File apk = new File(app.getCacheDir(), "with-dex.apk");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new JarEntry("classes2.dex"));
            out.write(dex);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        OldPlatformLoader loader = new OldPlatformLoader();
        ReflectionHelper.install(new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        });

        File copy = new File(app.getApplicationInfo().dataDir, "secondary-dexes/classes2.dex");
        assertArrayEquals(new Object[]{"base.apk", copy}, loader.pathList.dexElements);
        assertArrayEquals(dex, Files.readAllBytes(copy.toPath()));
    }
}
