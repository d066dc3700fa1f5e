/*
 * Leave button of the dialog from showLeaveConfirm; it ignores both arguments and calls
 * retryConnect, which quits the channel.
 */
package unnamed;

class LeaveConfirmListener implements ButtonCallback {
    final ChannelMicPanel panel;

    LeaveConfirmListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onButtonClick(DialogView2 result, int buttonType) {
        panel.retryConnect();
    }
}
