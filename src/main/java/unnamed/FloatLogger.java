package unnamed;

/**
 * Log of the float window. Lines go to the adapter the hosting service sets, and nowhere while
 * none is set.
 */
public final class FloatLogger {
    private static LogAdapter logger;

    public static void setLogger(LogAdapter adapter) {
        logger = adapter;
    }

    public static void verbose(String tag, String format, Object... args) {
        LogAdapter current = logger;
        if (current != null) {
            current.v(tag, format, args);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        LogAdapter current = logger;
        if (current != null) {
            current.d(tag, format, args);
        }
    }

    public static void info(String tag, String format, Object... args) {
        LogAdapter current = logger;
        if (current != null) {
            current.i(tag, format, args);
        }
    }

    public static void warn(String tag, String format, Object... args) {
        LogAdapter current = logger;
        if (current != null) {
            current.w(tag, format, args);
        }
    }
}
