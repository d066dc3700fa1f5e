/*
 * Seat dialog option that calls applyMicMute(false), which the panel forwards to
 * setMicEntryOpen(false).
 */
package unnamed;

import android.view.View;

class MuteOffClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    MuteOffClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.applyMicMute(false);
    }
}
