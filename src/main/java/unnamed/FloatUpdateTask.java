package unnamed;

import java.util.TimerTask;

/**
 * Timer task that ends a message bubble of the float window: it hands RemovalRunnable to the
 * main thread.
 */
final class FloatUpdateTask extends TimerTask {
    final FloatWindowManager2 manager;

    FloatUpdateTask(FloatWindowManager2 manager, byte unused) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.handler.post(new RemovalRunnable(this));
    }
}
