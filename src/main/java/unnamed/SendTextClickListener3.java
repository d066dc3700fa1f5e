/*
 * Send button handler; sendText ignores empty input and clears the field after sending.
 */
package unnamed;

import android.view.View;

class SendTextClickListener3 implements View.OnClickListener {
    final ChannelMicPanel panel;

    SendTextClickListener3(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.sendText();
    }
}
