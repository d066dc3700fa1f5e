/*
 * Batches log lines in memory and appends them as UTF-8 to the log file, flushing when the buffer
 * reaches 8 KB of characters or when a flush message arrives. Message 5 starts an hourly Timer
 * running LogCheckTask, and message 1 deletes log files older than seven days. appendLog and flush
 * are synchronized on the handler, so the buffer is never changed by two threads at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Runs on the LogWriterThread's Looper. Lines are kept in a buffer and appended to
 * Log.getLogFilePath() on flush. Messages: 0 line, 2 line with a throwable in the bundle, 3 and 6
 * flush, 4 flush and sync, 5 thread ready, 1 delete old log files.
 */
class LogWriteHandler extends Handler {

    /**
     * 8 * 1024 = 8192 characters of buffered text, not bytes.
     */
    private static final int MAX_BUFFER_LENGTH = 8 * 1024;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour between LogCheckTask runs.
     */
    private static final long CHECK_PERIOD = 60 * 60 * 1000L;
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; the long suffix keeps the product from overflowing
     * int arithmetic.
     */
    private static final long KEEP_TIME = 7 * 24 * 60 * 60 * 1000L;

    final LogWriterThread thread;
    final Log.LogConfig config;

    private final StringBuilder buffer = new StringBuilder(MAX_BUFFER_LENGTH);
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized appendLog.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    LogWriteHandler(LogWriterThread thread, Log.LogConfig config) {
        this.thread = thread;
        this.config = config;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    appendLog((String) msg.obj);
                    break;
                case 2:
                    Throwable throwable = (Throwable) msg.getData().getSerializable("throwable");
                    // The stack trace goes on the lines after the message and shares its single
                    // timestamp.
                    appendLog(msg.obj + "\n" + android.util.Log.getStackTraceString(throwable));
                    break;
                case 3:
                case 6:
                    flush(false);
                    break;
                case 4:
                    flush(true);
                    break;
                case 5:
                    // Each message 5 creates a new Timer with its own thread; the task runs at
                    // once and then every hour.
                    new Timer().schedule(new LogCheckTask(this, thread), 0, CHECK_PERIOD);
                    break;
                case 1:
                    deleteOldFiles();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized void appendLog(String message) throws IOException {
        buffer.append(timeFormat.format(new Date())).append(' ').append(message).append('\n');
        // Once the buffer holds 8192 or more characters, it is written out without a disk sync.
        if (buffer.length() >= MAX_BUFFER_LENGTH) {
            flush(false);
        }
    }

    /**
     * Appends the buffer to the log file; with sync the file is also synced to the disk.
     */
    synchronized void flush(boolean sync) throws IOException {
        if (buffer.length() == 0) {
            return;
        }
        String text = buffer.toString();
        // The buffer is emptied before the write, so lines from a failed write are not retried.
        buffer.setLength(0);
        File file = new File(Log.getLogFilePath());
        // Creates the log directory on first use; its result is not checked, because opening the
        // stream below fails anyway if the directory is missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file, true);
        try {
            out.write(text.getBytes("UTF-8"));
            if (sync) {
                // Forces the bytes onto the storage device; this is slower, and only message 4
                // asks for it.
                out.getFD().sync();
            }
        } finally {
            out.close();
        }
    }

    private void deleteOldFiles() {
        File[] files = new File(Log.getLogDir()).listFiles(new LogFileSuffixFilter(this));
        if (files != null) {
            long now = System.currentTimeMillis();
            for (File file : files) {
                // Age comes from the last-modified time, so a file untouched for more than 7 days
                // is deleted; a failed delete is ignored.
                if (now - file.lastModified() > KEEP_TIME) {
                    file.delete();
                }
            }
        }
    }
}
