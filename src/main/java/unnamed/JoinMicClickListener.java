/*
 * Seat dialog option that asks the presenter for a mic by calling joinMic.
 */
package unnamed;

import android.view.View;

class JoinMicClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    JoinMicClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.joinMic();
    }
}
