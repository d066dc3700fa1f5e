package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * State of the float chat's team voice bar over the invite bar: active from setState until reset.
 * The listener hears every change, -1 meaning reset.
 */
class RefreshHelper {
    static final int STATE_NONE = -1;

    private int state = STATE_NONE;
    private RefreshHelperListener listener;

    /**
     * The container and the invite bar it sits over are kept by the chat view itself.
     */
    RefreshHelper(Context context, ViewGroup container, View anchor) {
    }

    void setListener(RefreshHelperListener listener) {
        this.listener = listener;
    }

    boolean isActive() {
        return state != STATE_NONE;
    }

    void setState(int state) {
        this.state = state;
        notifyState();
    }

    void reset() {
        state = STATE_NONE;
        notifyState();
    }

    private void notifyState() {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
