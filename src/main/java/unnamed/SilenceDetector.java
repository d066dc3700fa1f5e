/*
 * Reports silence when no non-zero byte is fed within 1200 ms of start. start resets any earlier
 * run and schedules a SilenceTimerTask. feed sets hasSound at the first non-zero byte. The task
 * calls the listener only if hasSound is still false, and it resets the detector either way.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SilenceDetector {
    private boolean detecting;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Atomic because SilenceTimerTask reads it on the Timer's own thread while feed sets it.
     */
    AtomicBoolean hasSound = new AtomicBoolean(false);
    private final long timeoutMillis = 1200;
    SilenceListener listener = null;

    /**
     * Cancels both the task and the timer so no stale callback fires. It is called from start and
     * from the task itself after it runs.
     */
    final void reset() {
        this.detecting = false;
        this.hasSound.set(false);
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    public SilenceDetector(SilenceListener silenceListener) {
        this.listener = silenceListener;
    }

    public void start() {
        reset();
        this.timerTask = new SilenceTimerTask(this);
        this.timer = new Timer();
        this.timer.schedule(this.timerTask, this.timeoutMillis);
        this.detecting = true;
    }

    public void feed(byte[] buffer) {
        // Scanning stops once sound has been found; a null buffer, or a detector that is not
        // detecting, is ignored.
        if (this.detecting && !this.hasSound.get() && buffer != null) {
            for (byte b : buffer) {
                if (b != 0) {
                    this.hasSound.set(true);
                    return;
                }
            }
        }
    }

    public void clearListener() {
        this.listener = null;
    }
}
