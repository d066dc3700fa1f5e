package unnamed;

/**
 * Ignores the result and button type and always calls retryConnect.
 */
class LeaveConfirmListener implements DialogButtonCallback {
    final ChannelMicPanel panel;

    LeaveConfirmListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onButtonClick(ConfirmResult result, int buttonType) {
        panel.retryConnect();
    }
}
