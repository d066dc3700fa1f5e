/*
 * A title click closes the emoji popup, builds the setting dialog on first use and shows it.
 */
package unnamed;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final ChannelMicPanel panel;

    ShowPanelClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismissWindow(panel.emojiPopup);
        panel.ensureSettingDialog();
        panel.settingDialog.show();
    }
}
