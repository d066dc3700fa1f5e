/*
 * Forwards verbose, debug, info and warning lines, each given as a format with arguments,
 * unchanged to the app's Log class through one instance.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Writes the float window's log lines to the app log.
 */
public class LogAdapter {

    public void v(String tag, String format, Object... args) {
        Log.v(tag, format, args);
    }

    public void d(String tag, String format, Object... args) {
        Log.d(tag, format, args);
    }

    public void i(String tag, String format, Object... args) {
        Log.i(tag, format, args);
    }

    public void w(String tag, String format, Object... args) {
        Log.w(tag, format, args);
    }
}
