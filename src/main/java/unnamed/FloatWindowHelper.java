package unnamed;

import android.app.Service;

/**
 * What the app calls on the float ball: the one FloatWindowManager2 of the hosting service, made
 * by init and dropped by destroy. Calls made while there is none are ignored.
 */
public final class FloatWindowHelper {
    private static FloatWindowManager2 manager;

    public static void init(Service service, FloatConfig config) {
        FloatConfig.setCurrent(config);
        if (manager == null) {
            manager = new FloatWindowManager2(service);
        }
    }

    public static boolean isServiceBound() {
        return manager != null;
    }

    public static void destroy() {
        if (manager != null) {
            manager.detachMainFloat();
            manager.release();
            manager = null;
        }
    }

    public static void show() {
        if (manager != null && !manager.attached) {
            manager.attachMainFloatDelayed();
        }
    }

    public static void hide() {
        if (manager != null) {
            manager.detachMainFloat();
        }
    }

    public static boolean isFloatShown() {
        return manager != null && manager.attached;
    }

    /**
     * Redraws the session icons and the unread count.
     */
    public static void refreshFloat() {
        if (manager != null) {
            manager.refreshSmallIcons();
            manager.updateTotalUnread();
        }
    }

    public static void refreshChannel() {
        refreshFloat();
    }

    public static void onRoomJoined() {
        refreshFloat();
    }

    /**
     * Puts a session on the ball: type 1 a chat account, type 2 a channel id.
     */
    static void addSession(String session, int type) {
        if (manager != null) {
            manager.addSession(session, type);
        }
    }

    public static void showMessage(int resId, long duration) {
        if (manager != null) {
            manager.showToastRes(resId, duration);
        }
    }

    public static void showMicLocked() {
        showMessage(R.string.menu_mic_lock, 5000L);
    }

    /**
     * Shows the given unread count on the menu icon.
     */
    public static void updateVolume(int count) {
        if (manager != null && manager.iconView != null) {
            manager.iconView.setSuperScriptText(count);
        }
    }

    // the call-in entry at the screen's edge

    public static void showCallIn() {
        if (manager != null) {
            manager.showEntryCovered();
        }
    }

    public static void showUnreadCallIn() {
        if (manager != null) {
            manager.showEntry();
        }
    }

    public static void hideCallIn() {
        if (manager != null) {
            manager.hideEntry();
        }
    }

    public static boolean isCallInShowing() {
        return manager != null && manager.entryView != null && manager.entryView.getParent() != null;
    }

    // messages, toasts and sessions sent by the app (see ShareCallback)

    public static void showShareCard(String title, String session, String username, String message, boolean onlyCurrent, int action) {
        if (manager != null) {
            manager.showMessage(title, session, username, message, onlyCurrent, action);
        }
    }

    public static void showShareText(String text) {
        if (manager != null) {
            manager.showToast(text);
        }
    }

    public static void notifyShareResult(String text, int duration) {
        if (manager != null) {
            manager.showToast(text, duration);
        }
    }

    public static void cancelShare(String session) {
        if (manager != null) {
            manager.removeSession(session);
        }
    }

    public static void updateProgress(int sessionType) {
        if (manager != null) {
            manager.removeSessionsByType(sessionType);
        }
    }
}
