/*
 * Rejoin button of the dialog from showLeaveConfirm; it ignores its arguments and asks
 * ChannelService to rejoin the SDK room.
 */
package unnamed;

class RejoinConfirmListener implements ButtonCallback {
    final ChannelMicPanel panel;

    RejoinConfirmListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onButtonClick(DialogView2 result, int buttonType) {
        ManagerProxy.getManager(ChannelService.class).rejoinSDKRoom();
    }
}
