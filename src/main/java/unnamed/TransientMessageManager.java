/*
 * Coordinates timed transient messages: one current and one queued next, each held as a
 * WeakTargetHolder around a TransientMessageCallback. Callers identify their message by passing
 * their callback, and each public method acts only when that callback matches the current or next
 * holder. Timeouts are Handler messages on the main looper whose obj is the holder, so each
 * holder's timeout can be cancelled on its own. When a timeout fires, onTimeout reaches
 * handleTimeout, which sends dismiss event 2 to the holder's callback. Dismissing the current
 * message promotes the next one and calls its show().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TransientMessageManager {

    /**
     * Created lazily by getInstance on first use and then reused from this static field.
     */
    private static TransientMessageManager instance;

    /**
     * Guards currentMessage and nextMessage; the private helpers run only while their caller holds
     * it.
     */
    private final Object lock = new Object();
    private final Handler handler;
    /**
     * Holder of the active message, or null when there is none.
     */
    private WeakTargetHolder currentMessage;
    /**
     * At most one queued holder; showNext moves it into currentMessage.
     */
    private WeakTargetHolder nextMessage;

    // Entry point for the handler callback when a message's timeout elapses.
    static void onTimeout(TransientMessageManager manager, WeakTargetHolder message) {
        manager.handleTimeout(message);
    }

    public static TransientMessageManager getInstance() {
        if (instance == null) {
            instance = new TransientMessageManager();
        }
        return instance;
    }

    private TransientMessageManager() {
        // Using the main looper means timeouts are delivered on the UI thread, whichever thread
        // scheduled them.
        this.handler = new Handler(Looper.getMainLooper(), new PageMessageCallback(this));
    }

    /**
     * Only dispatches dismissEvent to the matching holder's callback, checking current before
     * next; a callback that matches neither holder causes nothing.
     */
    public void show(TransientMessageCallback callback, int dismissEvent) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                dispatchDismiss(this.currentMessage, dismissEvent);
            } else if (isNext(callback)) {
                dispatchDismiss(this.nextMessage, dismissEvent);
            }
        }
    }

    public void dismiss(TransientMessageCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                // A dismiss for a callback that is only queued as next is ignored; only the
                // current one is cleared and replaced.
                this.currentMessage = null;
                if (this.nextMessage != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * Same effect as resume: starts a full new delay for the current message only.
     */
    public void restartTimeout(TransientMessageCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(this.currentMessage);
            }
        }
    }

    public void pause(TransientMessageCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                // Removes the pending timeout by its holder token without rescheduling it, so
                // resume later starts a full delay rather than the time that was left.
                this.handler.removeCallbacksAndMessages(this.currentMessage);
            }
        }
    }

    public void resume(TransientMessageCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(this.currentMessage);
            }
        }
    }

    private void showNext() {
        if (this.nextMessage != null) {
            this.currentMessage = this.nextMessage;
            this.nextMessage = null;
            // The promoted holder's target may already be gone; in that case current is set back
            // to null and nothing is shown.
            TransientMessageCallback callback = (TransientMessageCallback) this.currentMessage.target.get();
            if (callback != null) {
                callback.show();
            } else {
                this.currentMessage = null;
            }
        }
    }

    /**
     * Returns whether a live callback received the event; the callers in this class do not use the
     * result.
     */
    private boolean dispatchDismiss(WeakTargetHolder waveMessage, int event) {
        boolean success = false;
        TransientMessageCallback callback = (TransientMessageCallback) waveMessage.target.get();
        if (callback != null) {
            callback.dismiss(event);
            success = true;
        }
        return success;
    }

    private boolean isCurrent(TransientMessageCallback callback) {
        return this.currentMessage != null && this.currentMessage.matches(callback);
    }

    private boolean isNext(TransientMessageCallback callback) {
        return this.nextMessage != null && this.nextMessage.matches(callback);
    }

    /**
     * True while the callback is either the current or the queued next message.
     */
    public boolean isActive(TransientMessageCallback callback) {
        boolean isActive;
        synchronized (this.lock) {
            isActive = isCurrent(callback) || isNext(callback);
        }
        return isActive;
    }

    private void scheduleTimeout(WeakTargetHolder message) {
        // sequence doubles as the duration. -2 schedules nothing, a positive value is the delay in
        // ms, -1 gives 1500 ms, and any other value, such as 0, gives 2750 ms. For example,
        // sequence 4000 waits 4000 ms.
        if (message.sequence != -2) {
            int delay = 2750;
            if (message.sequence > 0) {
                delay = message.sequence;
            } else if (message.sequence == -1) {
                delay = 1500;
            }
            // Clears any earlier timeout for this holder first, so restarting leaves only one
            // pending message for it.
            this.handler.removeCallbacksAndMessages(message);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, message), delay);
        }
    }

    private void handleTimeout(WeakTargetHolder message) {
        synchronized (this.lock) {
            // Identity check: a timeout for a holder that has since been cleared or replaced finds
            // no match and is dropped.
            if (this.currentMessage == message || this.nextMessage == message) {
                // Only notifies the callback; current is cleared and the next message shown only
                // when dismiss() is later called with that callback.
                dispatchDismiss(message, 2);
            }
        }
    }
}
