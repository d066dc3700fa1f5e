/*
 * Each call forwards to the registered bridge, read once into a local so that it stays fixed for
 * that call. With no bridge, the void calls do nothing, the counts give 0, interceptBack gives
 * false and the entry layout id is 0. The drawable getters and buildMessageText never consult the
 * bridge.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.util.Pair;
import android.view.ViewGroup;

import com.rennonix.ga.fw.sdk.widget.CircleImageView;
import com.rennonix.ga.fw.sdk.widget.FloatImageView;

import java.util.List;

/**
 * What the float ball asks of the app: panels, session icons, unread counts and looks. The hosting
 * service registers the app's ChannelPanelBridge; while none is registered the ball shows no
 * panels or counts.
 */
public final class FloatRegistryA {
    /**
     * null until register is called; register with null turns forwarding off again.
     */
    private static ChannelPanelBridge bridge;

    public static void register(ChannelPanelBridge newBridge) {
        bridge = newBridge;
    }

    static void prepareOverlay() {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.prepareOverlay();
        }
    }

    static void populateOverlay(ViewGroup overlay, CallInDialogListener listener) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.populateOverlay(overlay, listener);
        } else {
            // Without a bridge, the listener is told to dismiss at once, so the overlay does not
            // wait for content that will never come.
            listener.onDismiss();
        }
    }

    static void populatePanel(ViewGroup panel, ViewGroup root) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.populatePanel(panel, root);
        }
    }

    static void openMainPanel() {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.openMainPanel();
        }
    }

    static void openSession(int sessionType, String session) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.openSession(sessionType, session);
        }
    }

    /**
     * The arguments are passed to the same openSession as openSession's, in swapped order.
     */
    static void selectSession(String session, int sessionType) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.openSession(sessionType, session);
        }
    }

    static void registerSession(Context context, String session, int sessionType, CircleImageView panel) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            // context is not passed on; only the session, its type and the view go to the bridge.
            current.registerSession(session, sessionType, panel);
        }
    }

    static void reportSessions(List<Pair<String, Integer>> sessions) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.reportSessions(sessions);
        }
    }

    static boolean interceptBack() {
        ChannelPanelBridge current = bridge;
        // false without a bridge, so the back key is then not consumed here.
        return current != null && current.interceptBack();
    }

    static int getPendingCount() {
        ChannelPanelBridge current = bridge;
        return current != null ? current.getPendingCount() : 0;
    }

    static int getUnreadCount(String session) {
        ChannelPanelBridge current = bridge;
        return current != null ? current.getUnreadCount(session) : 0;
    }

    static int getTotalUnreadCount() {
        ChannelPanelBridge current = bridge;
        return current != null ? current.getTotalUnreadCount() : 0;
    }

    static void loadSessionIcon(Context context, String session, int sessionType, FloatImageView view) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.loadSessionIcon(context, session, sessionType, view);
        }
    }

    static void applySmallIcon(FloatImageView view, String session) {
        ChannelPanelBridge current = bridge;
        if (current != null) {
            current.applySmallIcon(view, session);
        }
    }

    static SpannableString buildMessageText(Context context, String text, int emojiSize, int messageStart) {
        // The text is wrapped with no spans added; emojiSize and messageStart do not change the
        // result.
        return new SpannableString(text);
    }

    static int getEntryLayoutId() {
        ChannelPanelBridge current = bridge;
        // 0 is returned when no bridge gives a layout.
        return current != null ? current.getEntryLayoutId() : 0;
    }

    static int getEntryIconImage() {
        // These resource ids are fixed and returned whether or not a bridge is registered.
        return R.drawable.chat_menu_item_call_in;
    }

    static int getExpandedPanelImage() {
        return R.drawable.float_chat_open_btn;
    }

    static int getToastBackground() {
        return R.drawable.btn_public_dark_round_normal;
    }

    static int getMessageBackground() {
        return R.drawable.btn_public_dark_round_normal;
    }
}
