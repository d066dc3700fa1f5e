package unnamed;

/**
 * The service hosting the float window, as the float window sees it.
 */
public interface FloatServiceCallback {
    /**
     * The float window is about to show over another app.
     */
    void finishAllActivities();

    /**
     * The float window is about to go away.
     */
    void releaseResources();

    void onEnterFloatMode();

    void onExitFloatMode();

    /**
     * The open session changed from lastSession (of lastType) to session (of type).
     */
    void onStatusChanged(String session, int type, String lastSession, int lastType);
}
