/*
 * Confirm handler of the popup from showSecondDialog: it closes that popup, then asks
 * FloatWindowManager to show tab 2.
 */
package unnamed;

class LeaveDialogCallback implements ConfirmCallback2 {
    final ChannelMicPanel panel;

    LeaveDialogCallback(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.dismissSecondDialog();
        FloatWindowManager.getInstance().setVisibleTab(2);
    }
}
