/*
 * Handles MicPresenter's mic-list reply: code 0 calls view.onStop and then refresh, and any
 * failure code is dropped without a message.
 */
package unnamed;

class LoadMicListCallback extends ResultCallback {
    final MicPresenter presenter;

    LoadMicListCallback(final MicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        if (respCode == 0) {
            this.presenter.view.onStop();
            this.presenter.view.refresh();
        }
    }
}
