/*
 * Background looper thread that owns the LogWriteHandler writing log lines to files. Callers
 * format lines with writeLog, and flush requests travel to the handler as Messages. This keeps
 * file I/O on the handler's thread; flushToFile is the exception and runs on the caller's thread.
 * On startup, run moves any lines already held in Log.logList into the handler and flushes them.
 * It then posts an initial message and starts a 30-second timer before entering the message loop.
 * Until run has created the handler, writeLog and requestFlush do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LogWriterThread extends Thread {

    private Log.LogConfig config;

    LogWriteHandler logHandler;

    /**
     * Becomes true on the log thread once logHandler exists; other threads can poll isReady before
     * sending messages.
     */
    private boolean ready;

    public static String formatMessage(String tag, Log.LogLevel logLevel, String message) {
        return buildLogLine(tag, logLevel, message);
    }

    public LogWriterThread(String name, Log.LogConfig config) {
        super(name);
        ready = false;
        this.config = config;
    }

    /**
     * 检查 LogThread 是否已经就绪
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Example: pid 1234 on thread id 17 with tag "Net" and message "hi" gives
     * "[1234:17][Net][<level text>] hi". On the main thread, ":Main" replaces the thread id.
     */
    private static String buildLogLine(String tag, Log.LogLevel logLevel, String message) {
        StringBuilder stringBuilder = new StringBuilder(64);
        // Pid and thread are read on the calling thread, so the prefix names the thread that
        // logged, not the writer thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            stringBuilder.append("[").append(Process.myPid()).append(":Main]");
        } else {
            stringBuilder.append("[").append(Process.myPid()).append(":").append(Thread.currentThread().getId()).append("]");
        }

        stringBuilder.append("[").append(tag).append("]");
        stringBuilder.append("[").append(Log.levelToString(logLevel)).append("]");
        stringBuilder.append(" ");
        stringBuilder.append(message);

        return stringBuilder.toString();
    }

    public void writeLog(String tag, Log.LogLevel logLevel, String message, Throwable throwable) {
        // Lines are dropped when file logging is off, when the level's enum order is below
        // fileLevel, or when the handler does not exist yet.
        if (config.policy != Log.LogFilePolicy.NoLogFile) {
            if (logLevel.compareTo(config.fileLevel) >= 0) {
                if (logHandler != null) {
                    String log = buildLogLine(tag, logLevel, message);

                    Message realMessage = null;
                    // Code 0 carries only the formatted line. Code 2 also carries the throwable,
                    // serialized into the bundle under the key "throwable".
                    if (throwable == null) {
                        realMessage = logHandler.obtainMessage(0);
                        realMessage.obj = log;
                    } else {
                        realMessage = logHandler.obtainMessage(2);
                        realMessage.obj = log;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("throwable", throwable);
                        realMessage.setData(bundle);
                    }

                    if (realMessage != null) {
                        logHandler.sendMessage(realMessage);
                    }
                }
            }
        }
    }

    /**
     * 写数据到文件
     */
    public void requestFlush(boolean force) {
        if (logHandler != null) {
            // Code 4 requests a forced flush and code 3 a non-forced one; both are ignored before
            // the handler exists.
            if (force) {
                logHandler.sendEmptyMessage(4);
            } else {
                logHandler.sendEmptyMessage(3);
            }
        }
    }

    public void flushToFile() {
        try {
            // This calls the handler directly on the caller's thread instead of posting a message;
            // an IOException is only printed.
            logHandler.flush(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // A Handler binds to the looper of the thread that creates it, so prepare must run before
        // the handler is constructed.
        Looper.prepare();
        logHandler = new LogWriteHandler(this, config);
        ready = true;

        // copy log list
        List<String> logList = new ArrayList<String>(com.rennonix.ga.base.util.Log.logList);
        try {
            if (logList.size() > 0) {
                com.rennonix.ga.base.util.Log.d("Log", "write logs before Log thread ready to file: " + logList.size());
                for (String message : logList) {
                    logHandler.appendLog(message);
                }

                logHandler.flush(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        com.rennonix.ga.base.util.Log.logList.clear();
        logList.clear();

        logHandler.sendEmptyMessage(5);
        // The first run comes 30 s after start, then one every 30 s.
        new Timer().schedule(new LogFlushTask(this), 30 * 1000L, 30 * 1000L);

        // Blocks here and handles the log messages for the rest of the thread's life.
        Looper.loop();
    }

}
