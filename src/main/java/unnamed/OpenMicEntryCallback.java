/*
 * Handles MicPresenter's open-mic-slot reply: code 0 refreshes the view and, when built with open
 * set, calls requestMic at once, which starts a second request; any other code shows an error
 * toast.
 */
package unnamed;

class OpenMicEntryCallback extends ResultCallback {
    final boolean open;
    final MicPresenter presenter;

    OpenMicEntryCallback(final MicPresenter presenter, final Object owner, final boolean open) {
        super(owner);
        this.presenter = presenter;
        this.open = open;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.refresh();
            if (this.open) {
                this.presenter.requestMic();
            }
        } else {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        }
    }
}
