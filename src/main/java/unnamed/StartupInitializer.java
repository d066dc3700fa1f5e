package unnamed;

import android.content.Context;

import com.rennonix.ga.app.GameAsstApplication;
import com.rennonix.ga.base.util.Log;

/**
 * First step of GameAsstApplication.onCreate in every process but ":mini": marks the start of the
 * process in the log, with its name and pid.
 */
public class StartupInitializer {

    private static final String TAG = StartupInitializer.class.getSimpleName();

    public static void init(Context context) {
        Log.i(TAG, "process start: " + GameAsstApplication.getProcessName(context) + " pid " + android.os.Process.myPid());
    }
}
