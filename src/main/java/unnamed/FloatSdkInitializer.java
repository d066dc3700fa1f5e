/*
 * Passes float window lifecycle events and session changes to one static FloatServiceCallback
 * registered through setService. A different callback method runs before and after attaching, and
 * before and after detaching, the window. Until a service is set, or after it is set to null,
 * every hook does nothing.
 */
package unnamed;

/**
 * Holds the service hosting the float window and tells it when the window comes and goes and
 * when the open session changes.
 */
public final class FloatSdkInitializer {
    private static FloatServiceCallback service;

    public static void setService(FloatServiceCallback callback) {
        service = callback;
    }

    static void beforeAttach() {
        // Reading the field once into a local keeps the null check and the call on the same
        // object, even if setService replaces it in between.
        FloatServiceCallback current = service;
        if (current != null) {
            current.finishAllActivities();
        }
    }

    static void afterAttach() {
        FloatServiceCallback current = service;
        if (current != null) {
            current.onEnterFloatMode();
        }
    }

    static void beforeDetach() {
        FloatServiceCallback current = service;
        if (current != null) {
            current.releaseResources();
        }
    }

    static void afterDetach() {
        FloatServiceCallback current = service;
        if (current != null) {
            current.onExitFloatMode();
        }
    }

    static void reportSessionChange(String session, int type, String lastSession, int lastType) {
        FloatServiceCallback current = service;
        if (current != null) {
            current.onStatusChanged(session, type, lastSession, lastType);
        }
    }
}
