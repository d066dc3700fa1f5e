/*
 * Seat dialog option that removes the selected user from the mic by calling kickoutMic.
 */
package unnamed;

import android.view.View;

class InviteMicClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    InviteMicClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.kickoutMic();
    }
}
