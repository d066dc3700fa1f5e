/*
 * Handles SecondaryMicPresenter's request-mic reply, always resetting the view first. Code -100005
 * gets the dedicated request-mic no-network text, and any other failure gets the generic error
 * toast.
 */
package unnamed;

class SecondaryRequestMicCallback extends ResultCallback {
    final SecondaryMicPresenter presenter;

    SecondaryRequestMicCallback(final SecondaryMicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        this.presenter.view.reset();
        if (respCode == 0) {
            // Only mic mode 1 goes on to start the free-mode mic through ChannelService and pause
            // the view; other modes stop after the reset.
            if (this.presenter.getMicMode() == 1) {
                ManagerProxy.getManager(ChannelService.class).requestChannelMicForFreeMode();
                this.presenter.view.onPause();
            }
        } else if (respCode == -100005) {
            ToastDialog.makeText(this.presenter.context, this.presenter.context.getString(R.string.toast_channel_request_mic_no_network)).dismiss();
        } else {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        }
    }
}
