package unnamed;

import java.util.TimerTask;

/**
 * Timer task that ends a toast of the float window: it hands ShowRunnable to the main thread.
 */
final class FloatShowTask extends TimerTask {
    final FloatWindowManager2 manager;

    FloatShowTask(FloatWindowManager2 manager, byte unused) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.handler.post(new ShowRunnable(this));
    }
}
