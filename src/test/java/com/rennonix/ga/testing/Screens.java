package com.rennonix.ga.testing;

import com.rennonix.ga.R;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.media.AudioRecord;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.share.ShareFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;
import unnamed.AccountService;
import unnamed.IMServiceHolder;
import unnamed.ManagerProxy;

/**
 * Plays the system's part for screens under Robolectric: an activity the app asks for (by intent)
 * is found through the package manager and created, started and shown; the main looper runs for
 * the time a user would wait.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and shows the activity that the package manager resolves for the intent. */
    public static Activity launch(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity for " + intent);
        }
        try {
            return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The activity the system makes for the intent: the app's Instrumentation (which the app may
     * have replaced, as PluginInitializer does) creates the class that the package manager
     * resolves; the activity is not started.
     */
    public static Activity newActivity(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity for " + intent);
        }
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
        return instrumentation.newActivity(RuntimeEnvironment.getApplication().getClassLoader(), info.activityInfo.name, intent);
    }

    /**
     * Shows the screen the intent names, as launch does, keeping its controller so that close()
     * ends it (its fragments then stop taking the app's events).
     */
    public static <T extends Activity> T show(Class<T> type, Intent intent, List<ActivityController<?>> shown) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(0, controller);
        return controller.get();
    }

    public static void close(List<ActivityController<?>> shown) {
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    /**
     * Shows what the app asks for in one task (top at index 0, as show() keeps it), as the system
     * does: with FLAG_ACTIVITY_CLEAR_TOP the topmost activity of the same class finishes with all
     * above it, and a new one takes the intent. Activities that have finished leave the task.
     */
    public static Activity startInTask(Intent intent, List<ActivityController<?>> task) {
        Class<? extends Activity> type = activityClass(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < task.size(); i++) {
                if (task.get(i).get().getClass() == type) {
                    for (ActivityController<?> above : task.subList(0, i + 1)) {
                        above.get().finish();
                    }
                    break;
                }
            }
        }
        removeFinished(task);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        task.add(0, controller);
        removeFinished(task);
        return controller.get();
    }

    /** Ends (destroys) the task's activities that have finished, as the system does. */
    public static void removeFinished(List<ActivityController<?>> task) {
        for (Iterator<ActivityController<?>> it = task.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** The first fragment of the type that the manager holds, or null. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The fragment of the type that the activity shows; fails when there is none. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        T f = fragment(activity.getSupportFragmentManager(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
        }
        return f;
    }

    public static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The latest activity the app asked for and that nobody has launched yet, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Installs another app as the package manager then lists it, its APK file in dir; a game
     * carries a game engine's native library; a launchable one has a launcher activity, pkg + ".Main".
     */
    public static void installApp(File dir, String pkg, String label, boolean game, boolean launchable) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File home = new File(dir, pkg);
        home.mkdirs();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.sourceDir = new File(home, "base.apk").getPath();
        new File(info.sourceDir).createNewFile();
        info.nonLocalizedLabel = label;
        if (game) {
            new File(home, "libunity.so").createNewFile();
            info.nativeLibraryDir = home.getPath();
        }
        PackageInfo pkgInfo = new PackageInfo();
        pkgInfo.packageName = pkg;
        pkgInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pkgInfo);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
    }

    /** The system settings app, a host whose usage-access page the app looks for. */
    public static void installUsageAccessPage() {
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = "com.android.settings";
        page.activityInfo.name = "com.android.settings.UsageAccessSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), page);
    }

    /**
     * What the usage stats say once usage access is on: the app was the last one moved to the
     * foreground.
     */
    public static void putInFront(String pkg) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE));
        long now = System.currentTimeMillis();
        UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now).build();
        ReflectionHelpers.setField(stats, "mLastEvent", 1);
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    /**
     * The latest activity that the app's managers asked for from their own context and nobody has
     * launched yet, or null. The managers outlive a test (a static registry) and keep the
     * Application of the test that made them, whose instrumentation records what they start.
     */
    public static Intent nextStartedByManagers() {
        Context base = managersContext();
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        Instrumentation instrumentation = ReflectionHelpers.getField(ReflectionHelpers.getField(base, "mMainThread"), "mInstrumentation");
        ShadowInstrumentation recorder = Shadow.extract(instrumentation);
        return ReflectionHelpers.callInstanceMethod(recorder, "getNextStartedActivity");
    }

    /** The Application the app's managers keep (see nextStartedByManagers). */
    private static Context managersContext() {
        return (Context) ReflectionHelpers.getField(ManagerProxy.getManager(IMServiceHolder.class), "context");
    }

    /**
     * A system broadcast (a package added, the screen turned off, ...) as the receivers that the
     * app's managers registered on their Application get it.
     */
    public static void broadcastToManagers(Intent intent) {
        managersContext().sendBroadcast(intent);
        idle(100);
    }

    /**
     * A package file as another app's maker builds it: its manifest (package, version code, label)
     * packed by aapt into dir/pkg.apk, with an asset of dataBytes random bytes (its game data);
     * returns the file's bytes.
     */
    public static byte[] packageFile(File dir, String pkg, int versionCode, String label, int dataBytes) throws Exception {
        File manifest = new File(new File(dir, pkg), "AndroidManifest.xml");
        manifest.getParentFile().mkdirs();
        String xml = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionCode + ".0\">"
                + "<application android:label=\"" + label + "\"/></manifest>";
        java.nio.file.Files.write(manifest.toPath(), xml.getBytes("UTF-8"));
        File assets = new File(manifest.getParentFile(), "assets");
        assets.mkdirs();
        byte[] data = new byte[dataBytes];
        new java.util.Random(dataBytes).nextBytes(data);
        java.nio.file.Files.write(new File(assets, "data.bin").toPath(), data);
        File apk = new File(dir, pkg + ".apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-0", "bin", "-M", manifest.getPath(),
                "-A", assets.getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        if (aapt.waitFor() != 0) {
            throw new AssertionError(new String(aapt.getInputStream().readAllBytes(), "UTF-8"));
        }
        return java.nio.file.Files.readAllBytes(apk.toPath());
    }

    /**
     * An SMS as the phone's radio hands it over (the "pdus" extra of SMS_RECEIVED): one GSM
     * SMS-DELIVER PDU from the number, its text (letters, digits and spaces) in the 7-bit alphabet.
     */
    public static byte[] smsPdu(String from, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x61, 0x41, 0x05, 0x00, 0x00}, 0, 7); // sent 26-12-16 14:50:00
        pdu.write(text.length());
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xff);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(acc & 0xff);
        }
        return pdu.toByteArray();
    }

    /**
     * The row (cell, item) under root that shows the text: the nearest view around the text that
     * holds the view id, or with id 0 the nearest one that answers a click.
     */
    public static View rowWith(View root, String text, int id) {
        View row = withText(root, text);
        while (id != 0 ? row.findViewById(id) == null : !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger's tap on the view (for views that act on touch, not on click). */
    public static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(100);
    }

    /** Runs the main looper for the given time (delayed tasks within it run). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, half a second of the app's clock at a time (delayed tasks of the app's
     * own background loopers, such as a poll every 2 s, then come due), and gives the background
     * threads real time, until the condition holds; at most a minute of the app's clock.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int step = 0; !condition.call(); step++) {
            if (step == 120) {
                throw new AssertionError("condition not met in 60 s of the app's clock");
            }
            idle(500);
            Thread.sleep(20);
        }
    }

    /**
     * Waits like a user (the looper runs 1.5 s at a time) and launches each activity the app asks
     * for, until the app asks for none. Returns the last activity shown (the given one if nothing
     * was started). Each step is printed.
     */
    public static Activity settle(Activity shown) {
        for (int step = 0; step < 20; step++) {
            idle(1500);
            List<Intent> asked = new ArrayList<Intent>();
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                // The permission dialog is the system's; a test answers it itself.
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    asked.add(0, next);
                }
            }
            if (asked.isEmpty()) {
                return shown;
            }
            for (Intent next : asked) {
                System.out.println("[start] " + shown.getClass().getSimpleName() + " -> " + next);
                shown = launch(next);
            }
        }
        throw new AssertionError("screens keep starting each other; last " + shown);
    }

    /**
     * A new process starts logged out. Robolectric keeps the app's static registry (ManagerProxy,
     * whose managers are added once) between the tests of one JVM, so the account manager may
     * still hold the login of an earlier test; this clears its in-memory login flag.
     */
    public static void startLoggedOut() {
        try {
            Object account = ManagerProxy.getManager(AccountService.class);
            Field loggedIn = account.getClass().getDeclaredField("loggedIn");
            loggedIn.setAccessible(true);
            loggedIn.setBoolean(account, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The last account as LoginManager2.setLastUserLogin keeps it (preferences userinfo and
     * lastuserlogin): with the password's md5 after a login, with an empty password after a logout.
     */
    public static void saveLastAccount(boolean withPassword) {
        Application app = RuntimeEnvironment.getApplication();
        String pwd = withPassword ? DigestUtils.md5("secret") : "";
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("account", "tt10001").putString("pwd", pwd).commit();
        app.getSharedPreferences("lastuserlogin", Context.MODE_PRIVATE).edit()
                .putString("account", "tt10001").putString("phone", "13800000001").putString("nickname", "Alice")
                .putInt("uid", 10001).putString("pwd", pwd).commit();
    }

    /** Draws the activity's window (decor view) into a PNG file. */
    public static File snapshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Draws the activity, dimmed, with the dialog fragment's window centred over it into a PNG file. */
    public static File snapshot(DialogFragment dialog, File file) throws IOException {
        return snapshot(dialog.getActivity(), dialog.getDialog().getWindow().getDecorView(), file);
    }

    /** Draws the activity, dimmed, with a window of its (dialog, popup) centred over it into a PNG file. */
    public static File snapshot(Activity activity, View window, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The first view of the type under root (depth first, root included), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (depth first) that shows the text, or null; title-bar buttons have no id. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /**
     * A new process holds none of the singletons an earlier one made; Robolectric keeps them
     * between the tests of one JVM, so this drops the class's static {@code instance}.
     */
    public static void dropSingleton(Class<?> type) {
        try {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Home's guild tab, and on my guild's page the function grid (gifts, games, album, members). */
    public static com.rennonix.ga.client.guild.overview.GuildFuncsOverviewFragment guildFunctions(
            com.rennonix.ga.client.home.HomeActivity home) {
        if (!home.findViewById(com.rennonix.ga.R.id.tab_friend).performClick()) {
            throw new AssertionError("no guild tab");
        }
        idle(1000);
        com.rennonix.ga.client.guild.GuildHomeFragment mine = fragment(find(home,
                com.rennonix.ga.client.guild.GuildMainFragment.class).getChildFragmentManager(),
                com.rennonix.ga.client.guild.GuildHomeFragment.class);
        com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment info = fragment(mine.getChildFragmentManager(),
                com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment.class);
        return fragment(info.getChildFragmentManager(), com.rennonix.ga.client.guild.overview.GuildFuncsOverviewFragment.class);
    }

    /** Opens the app's route (tt://...) as a link in another screen does and shows the screen it starts. */
    public static <T extends Activity> T openRoute(String uri, Class<T> type, List<ActivityController<?>> shown) {
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        if (!unnamed.UriRouter.openUri(linking, android.net.Uri.parse(uri))) {
            throw new AssertionError("no route " + uri);
        }
        T screen = show(type, nextStarted(), shown);
        idle(1000);
        return screen;
    }

    /**
     * A new process holds a class's static field at its first value; Robolectric keeps statics
     * between the tests of one JVM (a click time of an earlier test's clock, for instance), so this
     * sets the field back.
     */
    public static void resetStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws a window that is no activity's (the float ball's, added to the window manager) into a PNG file. */
    public static File snapshot(View window, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Plays the platform's part while the recorder runs: every 120 ms the shared AudioRecord tells
     * its position listener that a period of sound is ready (Robolectric's AudioRecord doesn't).
     */
    public static void speak(long millis) throws Exception {
        Field shared = Class.forName("unnamed.VoiceRecorder").getDeclaredField("sharedRecord");
        shared.setAccessible(true);
        Field listener = AudioRecord.class.getDeclaredField("mPositionListener");
        listener.setAccessible(true);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(120);
            idle(120);
            AudioRecord record = (AudioRecord) shared.get(null);
            if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                ((AudioRecord.OnRecordPositionUpdateListener) listener.get(record)).onPeriodicNotification(record);
            }
        }
    }

    /** The microphone, as the test plays it: a 440 Hz tone. */
    public static final class Tone implements ShadowAudioRecord.AudioRecordSource {
        private int t;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2, t++) {
                short v = (short) (8000 * Math.sin(t * 2 * Math.PI * 440 / 8000));
                data[offset + i] = (byte) v;
                data[offset + i + 1] = (byte) (v >> 8);
            }
            return size;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, t++) {
                data[offset + i] = (short) (8000 * Math.sin(t * 2 * Math.PI * 440 / 8000));
            }
            return size;
        }
    }

    /** The user has granted what the launcher asks for: phone state, recording and storage. */
    public static void grantAppPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Taps the row of the list that bears the text; whether the list took the tap as handled. */
    public static boolean tapRow(AdapterView<?> list, String text) {
        View row = withText(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        return list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * The device's media store (Robolectric's FakeMediaProvider), where pictures are put as a camera
     * or a screenshot puts them.
     */
    public static void useMediaStore() {
        // the native graphics' first buffer use sets up its class references; done here on the
        // main thread, before the picker's loader threads decode pictures at the same time
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(FakeMediaProvider.class).create(media);
    }

    /** Puts a picture of one colour in the media store's folder; returns its file's path. */
    public static String addImage(String folder, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return addImage(folder, name, bitmap);
    }

    public static String addImage(String folder, String name, Bitmap bitmap) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        // the store keys each folder by its path's hash
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.hashCode()));
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** A PNG of one colour, 200 by 120. */
    public static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps the button that opens a popup menu (a ListPopupWindow) and picks the entry of the menu. */
    public static void pickFromMenu(View button, String entry) {
        if (!button.performClick()) {
            throw new AssertionError("the menu's button took no tap");
        }
        idle(300);
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            entries.add(String.valueOf(popup.getListView().getAdapter().getItem(i)));
        }
        if (!popup.performItemClick(entries.indexOf(entry))) {
            throw new AssertionError(entries + " lacks " + entry);
        }
        idle(300);
    }

    /**
     * Pulls the view down as a finger would: from near its bottom, three times its height down in
     * steps, then lets go.
     */
    public static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float h = v.getHeight();
        float y = h - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 30; step++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, x, y + h * step / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + h * 3, 0));
        idle(100);
    }

    /** Taps the platform (a ShareSDK platform name) in the share sheet, once the sheet lists its platforms. */
    public static void pickShare(ShareFragment sheet, String platform) throws Exception {
        GridView grid = (GridView) sheet.getView().findViewById(R.id.platform_grid);
        // the sheet loads its platforms on a thread of its own
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (platform.equals(((Platform) grid.getAdapter().getItem(i)).getName())) {
                assertTrue(grid.performItemClick(null, i, i));
                idle(500);
                return;
            }
        }
        throw new AssertionError("no " + platform + " in the sheet");
    }
}
