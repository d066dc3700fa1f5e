/*
 * Confirm handler for the popup shown by hidePopupLoading: it closes that popup, then opens chat
 * for the panel's channel through setMode.
 */
package unnamed;

class ConfirmDialogCallback implements ConfirmCallback2 {
    final ChannelMicPanel panel;

    ConfirmDialogCallback(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.dismissConfirmDialog();
        panel.setMode(panel.channelId);
    }
}
