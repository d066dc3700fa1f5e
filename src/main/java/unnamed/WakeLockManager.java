/*
 * Singleton that holds at most one screen-dim wake lock per tag. acquireWakeLock creates, records
 * and acquires a lock for a new tag, and logs and ignores null or already present tags.
 * releaseWakeLock removes the tag and releases its lock if it is still held. Both methods are
 * synchronized on the instance, so the check and the put cannot interleave.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.rennonix.ga.base.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WakeLockManager {

    private static final String TAG = WakeLockManager.class.getSimpleName();
    private Map<String, WakeLock> wakeLocks = new ConcurrentHashMap<>();
    private static WakeLockManager instance;

    public static synchronized WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }

    private WakeLockManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private Handler mainHandler;

    public final synchronized void acquireWakeLock(Context context, String tag) {
        if (tag == null) {
            Log.e(TAG, "tag can not be null");
            return;
        }
        if (wakeLocks.containsKey(tag)) {
            Log.w(TAG, "TAG [%s] is in lock", tag);
            return;
        }
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on briefly after release, and SCREEN_DIM_WAKE_LOCK
        // keeps it on at dim level.
        WakeLock lock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, tag);
        wakeLocks.put(tag,lock);
        Log.d(TAG, "lock power tag [%s]", tag);
        lock.acquire();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final synchronized void releaseWakeLock(String tag) {
        if (tag == null) {
            Log.e(TAG, "tag can not be null");
            return;
        }
        // The entry is removed even if the lock is no longer held, so the tag can be acquired
        // again.
        WakeLock wakeLock =  wakeLocks.remove(tag);
        if (wakeLock != null && wakeLock.isHeld()) {
            // Lollipop and later use the release(int) overload with a flags value; earlier
            // versions use plain release().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                wakeLock.release();
            } else {
                wakeLock.release(536870912);
            }
            Log.d(TAG, "release power tag [%s]", tag);
        }
    }

}
