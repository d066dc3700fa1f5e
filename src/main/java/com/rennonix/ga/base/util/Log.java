/*
 * Logging facade: each message goes to android.util.Log and, unless the policy is NoLogFile,
 * toward a per-process daily log file. init stores the config, picks a logs directory under
 * external or internal cache, and starts a single LogWriterThread. Until that thread reports
 * ready, messages at or above the file level are formatted and queued; once it is ready they are
 * handed to it directly. Tags may be strings, classes or any object.
 */
package com.rennonix.ga.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.LogWriterThread;

/**
 * Writes to android.util.Log and, as the LogConfig given to init says, to a log file in
 * getLogDir(). Lines logged before the writer thread is ready wait in logList.
 */
public class Log {

    public enum LogLevel {
        Verbose, Debug, Info, Warn, Error
    }

    public enum LogFilePolicy {
        NoLogFile, PerDay
    }

    public static class LogConfig {
        public LogLevel fileLevel = LogLevel.Info;
        public LogFilePolicy policy = LogFilePolicy.PerDay;
        public String filePrefix = "main";
        public String fileSuffix = "log";
    }

    /**
     * At most this many lines wait for the writer thread.
     */
    private static final int MAX_WAITING_LINES = 1000;

    /**
     * Wrapped as synchronized because log adds to it from whichever thread is logging.
     */
    public static final List<String> logList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Defaults apply until init replaces them, so messages logged earlier are queued under PerDay
     * with level Info.
     */
    private static LogConfig config = new LogConfig();
    private static String logDir;
    private static LogWriterThread logThread;

    public static synchronized void init(Context context, LogConfig logConfig) {
        config = logConfig;
        // External cache is used only when storage is mounted and getExternalCacheDir gives a
        // directory; otherwise the internal cache is used.
        File cacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, "logs");
        dir.mkdirs();
        logDir = dir.getAbsolutePath();
        // A later init updates config and logDir but never starts a second writer. If the first
        // init said NoLogFile, no thread exists yet, and a later init with PerDay starts one.
        if (logThread == null && config.policy != LogFilePolicy.NoLogFile) {
            logThread = new LogWriterThread("LogWriter-" + config.filePrefix, config);
            logThread.start();
        }
    }

    public static LogConfig getConfig() {
        return config;
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * The file of this process for today: prefix_yyyy-MM-dd_pid.suffix in getLogDir().
     */
    public static String getLogFilePath() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // For example, prefix "main", suffix "log" and pid 1234 give
        // logDir/main_<yyyy-MM-dd>_1234.log. The date is recomputed on each call, so the name
        // changes at local midnight.
        return logDir + File.separator + config.filePrefix + "_" + date + "_" + Process.myPid() + "." + config.fileSuffix;
    }

    public static String levelToString(LogLevel level) {
        switch (level) {
            case Verbose:
                return "V";
            case Debug:
                return "D";
            case Info:
                return "I";
            case Warn:
                return "W";
            default:
                return "E";
        }
    }

    /**
     * Asks the writer thread to write and sync what it holds.
     */
    public static void forceFlush() {
        if (logThread != null) {
            logThread.requestFlush(true);
        }
    }

    /**
     * Writes what the writer thread holds on the calling thread, e.g. before the process dies.
     */
    public static void syncFlush() {
        if (logThread != null && logThread.isReady()) {
            logThread.flushToFile();
        }
    }

    public static void v(Object tag, String msg) {
        log(LogLevel.Verbose, tag, msg, null);
    }

    public static void v(Object tag, String format, Object... args) {
        log(LogLevel.Verbose, tag, format(format, args), null);
    }

    public static void d(Object tag, String msg) {
        log(LogLevel.Debug, tag, msg, null);
    }

    public static void d(Object tag, String format, Object... args) {
        log(LogLevel.Debug, tag, format(format, args), null);
    }

    public static void i(Object tag, String msg) {
        log(LogLevel.Info, tag, msg, null);
    }

    public static void i(Object tag, String format, Object... args) {
        log(LogLevel.Info, tag, format(format, args), null);
    }

    public static void w(Object tag, String msg) {
        log(LogLevel.Warn, tag, msg, null);
    }

    public static void w(Object tag, String format, Object... args) {
        log(LogLevel.Warn, tag, format(format, args), null);
    }

    public static void w(Object tag, String msg, Throwable tr) {
        log(LogLevel.Warn, tag, msg, tr);
    }

    public static void e(Object tag, String msg) {
        log(LogLevel.Error, tag, msg, null);
    }

    public static void e(Object tag, String format, Object... args) {
        log(LogLevel.Error, tag, format(format, args), null);
    }

    public static void e(Object tag, String msg, Throwable tr) {
        log(LogLevel.Error, tag, msg, tr);
    }

    public static void e(Object tag, Throwable tr) {
        log(LogLevel.Error, tag, "", tr);
    }

    private static String format(String format, Object... args) {
        // Without arguments the text is used as is, so a message containing % is not parsed as a
        // format.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /**
     * A tag may be a String, a Class or any object; the last two give the simple class name.
     */
    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        // A null tag becomes the literal text "null".
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }

    private static void log(LogLevel level, Object tagObject, String msg, Throwable tr) {
        String tag = tagOf(tagObject);
        switch (level) {
            case Verbose:
                android.util.Log.v(tag, msg, tr);
                break;
            case Debug:
                android.util.Log.d(tag, msg, tr);
                break;
            case Info:
                android.util.Log.i(tag, msg, tr);
                break;
            case Warn:
                android.util.Log.w(tag, msg, tr);
                break;
            default:
                android.util.Log.e(tag, msg, tr);
                break;
        }

        // Config and thread are read once into locals, so this call uses one consistent pair even
        // if init replaces the static fields meanwhile.
        LogConfig logConfig = config;
        if (logConfig.policy == LogFilePolicy.NoLogFile) {
            return;
        }
        LogWriterThread thread = logThread;
        // No fileLevel check is made on this path; any filtering is left to writeLog.
        if (thread != null && thread.isReady()) {
            thread.writeLog(tag, level, msg, tr);
        } else if (level.compareTo(logConfig.fileLevel) >= 0 && logList.size() < MAX_WAITING_LINES) {
            String line = LogWriterThread.formatMessage(tag, level, msg);
            if (tr != null) {
                // The stack trace is appended to the queued line, since formatMessage takes no
                // throwable.
                line = line + "\n" + android.util.Log.getStackTraceString(tr);
            }
            logList.add(line);
        }
    }
}
