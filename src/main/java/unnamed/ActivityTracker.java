/*
 * Keeps a running count of started activities, raised in onActivityStarted and lowered in
 * onActivityStopped. After each change it writes whether the count is above zero into the
 * application's isInForeground flag. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.rennonix.ga.app.GameAsstApplication;
import com.rennonix.ga.base.util.Log;

/**
 * Counts the started activities of the main process and keeps
 * GameAsstApplication.isInForeground in line: true from the first start, false after the last
 * stop.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ActivityTracker.class.getSimpleName();

    private int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        updateForeground(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no counted start leaves the count at zero instead of going negative.
        if (startedCount > 0) {
            startedCount--;
        }
        updateForeground(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void updateForeground(Activity activity) {
        boolean inForeground = startedCount > 0;
        // Only GameAsstApplication registers this tracker, so the cast holds.
        GameAsstApplication application = (GameAsstApplication) activity.getApplication();
        // Logged only when the state flips, for example when the count goes from 1 to 0 on the
        // last stop; the flag is written either way.
        if (application.isInForeground != inForeground) {
            Log.i(TAG, "app in foreground: " + inForeground);
        }
        application.isInForeground = inForeground;
    }
}
