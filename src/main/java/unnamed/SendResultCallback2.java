/*
 * Result callback for sent channel text. Status 0 does nothing, and any other status shows an
 * error toast with the returned message.
 */
package unnamed;

class SendResultCallback2 extends ResultCallback {
    final ChannelMicPanel panel;

    SendResultCallback2(ChannelMicPanel channelMicPanel, Object owner) {
        super(owner);
        panel = channelMicPanel;
    }

    @Override
    public void onResult(int status, String message, Object... data) {
        if (status != 0) {
            ToastDialog.showErrorToast(panel.context, status, message);
        }
    }
}
