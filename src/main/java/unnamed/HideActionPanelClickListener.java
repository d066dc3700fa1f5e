/*
 * Close button of the action panel; it hides the panel without touching the keyboard or the emoji
 * popup.
 */
package unnamed;

import android.view.View;

class HideActionPanelClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    HideActionPanelClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.actionPanel.setVisibility(View.GONE);
    }
}
