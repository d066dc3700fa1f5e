/*
 * Handles MicPresenter's set-mic-mode reply: code 0 resumes the view and then dismisses it, and
 * any other code shows an error toast with the code and message.
 */
package unnamed;

class SetMicModeCallback extends ResultCallback {
    final int mode;
    final MicPresenter presenter;

    SetMicModeCallback(final MicPresenter presenter, final Object owner, final int mode) {
        super(owner);
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.onResume();
            this.presenter.view.dismiss();
            // Mode 1 passes the free-mode text to ToastDialog.makeText and mode 2 the silent-mode
            // text; any other mode value passes no text.
            if (this.mode == 1) {
                ToastDialog.makeText(this.presenter.context, this.presenter.context.getString(R.string.toast_channel_mic_mode_free));
            } else if (this.mode == 2) {
                ToastDialog.makeText(this.presenter.context, this.presenter.context.getString(R.string.toast_channel_mic_mode_silent));
            }
        } else {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        }
    }
}
