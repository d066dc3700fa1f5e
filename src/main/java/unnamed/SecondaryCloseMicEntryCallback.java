/*
 * Handles SecondaryMicPresenter's close-mic-slot reply: code 0 refreshes the panel view, and any
 * other code shows an error toast with the code and message.
 */
package unnamed;

class SecondaryCloseMicEntryCallback extends ResultCallback {
    final SecondaryMicPresenter presenter;

    SecondaryCloseMicEntryCallback(final SecondaryMicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.refresh();
        } else {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        }
    }
}
