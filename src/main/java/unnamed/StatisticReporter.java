package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports user events (event id and a value) to the statistics log. A timed event is opened by
 * startEvent and closed by endEvent with the same id and value; endEvent reports its duration.
 * Callers may pass a null context: the one given to init is used.
 */
public class StatisticReporter {

    private static final String TAG = "Statistic";

    private static Context appContext = null;
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "statistic init for " + appContext.getPackageName());
    }

    public static void reportEvent(Context context, String eventId, String value) {
        Log.i(TAG, "event " + eventId + " [" + value + "]" + from(context));
    }

    public static void startEvent(Context context, String eventId, String value) {
        synchronized (startTimes) {
            startTimes.put(eventId + "|" + value, System.currentTimeMillis());
        }
        Log.i(TAG, "start " + eventId + " [" + value + "]" + from(context));
    }

    /**
     * An end without a matching start is logged without a duration.
     */
    public static void endEvent(Context context, String eventId, String value) {
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(eventId + "|" + value);
        }
        if (start == null) {
            Log.i(TAG, "end " + eventId + " [" + value + "] without start" + from(context));
        } else {
            Log.i(TAG, "end " + eventId + " [" + value + "] " + (System.currentTimeMillis() - start) + " ms" + from(context));
        }
    }

    private static String from(Context context) {
        Context c = context != null ? context : appContext;
        return c != null ? " in " + c.getClass().getSimpleName() : "";
    }
}
