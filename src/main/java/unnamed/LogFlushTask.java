/*
 * TimerTask that posts message code 6 to the writer thread's handler, so the periodic work runs on
 * the log looper thread.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class LogFlushTask extends TimerTask {

    final LogWriterThread logThread;

    LogFlushTask(LogWriterThread logThread) {
        this.logThread = logThread;
    }

    @Override
    public void run() {
        // LogWriterThread schedules this task only after logHandler is assigned, so the handler is
        // set by the first run.
        final Message msg = logThread.logHandler.obtainMessage(6);
        logThread.logHandler.sendMessage(msg);
    }
}
