package unnamed;

/**
 * Posted after the float views were moved back onto the icon: they return into the small float
 * window and the full-screen input window goes away.
 */
final class FloatRelayoutRunnable implements Runnable {
    final FloatWindowManager2 manager;

    FloatRelayoutRunnable(FloatWindowManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.attachSessionsToFloat();
        manager.hideInputPanel();
    }
}
