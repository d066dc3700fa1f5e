/*
 * Each drag event goes to the one listener last set; while it is null, the events are dropped.
 */
package unnamed;

/**
 * Passes the float ball's drag events to the listener the hosting service sets.
 */
public final class FloatFeedback {
    /**
     * Replaced whole by setListener; null stops forwarding.
     */
    private static FloatRegistryListener listener;

    public static void setListener(FloatRegistryListener newListener) {
        listener = newListener;
    }

    static void onDragStart(String session) {
        // The field is read once into a local, so a setListener(null) between the check and the
        // call cannot cause a NullPointerException.
        FloatRegistryListener current = listener;
        if (current != null) {
            current.onDragStart(session);
        }
    }

    static void onEnterTarget() {
        FloatRegistryListener current = listener;
        if (current != null) {
            current.onEnterTarget();
        }
    }

    static void onLeaveTarget() {
        FloatRegistryListener current = listener;
        if (current != null) {
            current.onLeaveTarget();
        }
    }

    static void onDropOnTarget() {
        FloatRegistryListener current = listener;
        if (current != null) {
            current.onDropOnTarget();
        }
    }

    static void onDropOutside() {
        FloatRegistryListener current = listener;
        if (current != null) {
            current.onDropOutside();
        }
    }
}
