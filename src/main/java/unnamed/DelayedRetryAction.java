/*
 * Throttled click handler of the setting dialog; it calls retryConnect, which quits the channel
 * through the presenter.
 */
package unnamed;

import android.view.View;

class DelayedRetryAction extends ThrottledClickListener {
    final ChannelMicPanel panel;

    DelayedRetryAction(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void onThrottledClick(View v) {
        panel.retryConnect();
    }
}
