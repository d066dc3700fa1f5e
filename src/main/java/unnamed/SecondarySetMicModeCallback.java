/*
 * Handles SecondaryMicPresenter's set-mic-mode reply: code 0 dismisses the view and then resumes
 * it, the reverse of SetMicModeCallback's order, and any other code shows an error toast.
 */
package unnamed;

class SecondarySetMicModeCallback extends ResultCallback {
    final int mode;
    final SecondaryMicPresenter presenter;

    SecondarySetMicModeCallback(final SecondaryMicPresenter presenter, final Object owner, final int mode) {
        super(owner);
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.dismiss();
            this.presenter.view.onResume();
            // Mode 1 passes the free-mode text to ToastDialog.makeText and mode 2 the silent-mode
            // text; any other mode passes no text at all.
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
