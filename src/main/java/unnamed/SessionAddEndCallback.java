package unnamed;

/**
 * Runs when the existing session icons have moved down a slot: the new icon, already first in
 * sessionViews, is put into slot 0.
 */
final class SessionAddEndCallback implements EndCallback {
    final FloatWindowManager2 manager;
    final String session;

    SessionAddEndCallback(FloatWindowManager2 manager, String session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void onEnd() {
        manager.attachSessionView(manager.sessionViews.get(0), session, 0);
    }
}
