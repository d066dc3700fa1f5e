/*
 * TimerTask that, on each run, posts a message with code 1 to the LogWriteHandler, moving that
 * work from the timer thread onto the handler's looper thread.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class LogCheckTask extends TimerTask {

    final LogWriterThread thread;
    final LogWriteHandler handler;

    LogCheckTask(LogWriteHandler handler, LogWriterThread thread) {
        this.handler = handler;
        this.thread = thread;
    }

    @Override
    public void run() {
        final Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }
}
