/*
 * Handles SecondaryMicPresenter's mic-list reply: code 0 calls view.onStop and then refresh, and
 * failure codes are dropped without any message.
 */
package unnamed;

class SecondaryLoadMicListCallback extends ResultCallback {
    final SecondaryMicPresenter presenter;

    SecondaryLoadMicListCallback(final SecondaryMicPresenter presenter, final Object owner) {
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
