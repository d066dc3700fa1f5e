/*
 * Seat dialog option that calls requestMic, which passes the selected seat's uid, or 0, to
 * setMicEntryClosed.
 */
package unnamed;

import android.view.View;

class RequestMicClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    RequestMicClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.requestMic();
    }
}
