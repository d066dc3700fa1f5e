/*
 * Seat dialog option that calls applyMicMute(true), which the panel forwards to
 * setMicEntryOpen(true).
 */
package unnamed;

import android.view.View;

class MuteOnClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    MuteOnClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.applyMicMute(true);
    }
}
