/*
 * Runs each pending AnimationDoneCallback of a CircleImageView, then clears the list so none fires
 * twice.
 */
package unnamed;

import com.rennonix.ga.fw.sdk.widget.CircleImageView;

public final class CallbackRunner implements Runnable {

    final CircleImageView widget;

    public CallbackRunner(CircleImageView widget) {
        this.widget = widget;
    }

    public final void run() {
        for (AnimationDoneCallback callback : CircleImageView.getCallbacks(this.widget)) {
            // The returned value is discarded; the call is made once before each onDone.
            CircleImageView.getSettledState(this.widget);
            callback.onDone();
        }
        CircleImageView.getCallbacks(this.widget).clear();
    }
}
