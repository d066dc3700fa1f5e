package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls onInterval every INTERVAL_MS on a timer thread from start until cancel. Used while a
 * voice message is recorded, to sample its level.
 */
public abstract class PeriodicCountDownTimer {
    private static final long INTERVAL_MS = 100L;
    private Timer timer;

    public abstract void onInterval();

    public synchronized void start() {
        cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onInterval();
            }
        }, 0L, INTERVAL_MS);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
