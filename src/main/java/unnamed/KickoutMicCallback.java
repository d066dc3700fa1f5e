/*
 * Handles MicPresenter's kick-off-mic reply: code 0 refreshes the view and then pauses it, and any
 * other code shows an error toast with the code and message.
 */
package unnamed;

class KickoutMicCallback extends ResultCallback {
    final MicPresenter presenter;

    KickoutMicCallback(final MicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.refresh();
            this.presenter.view.onPause();
        } else {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        }
    }
}
