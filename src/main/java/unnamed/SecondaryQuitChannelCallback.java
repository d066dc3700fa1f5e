/*
 * Handles SecondaryMicPresenter's quit-channel reply by resetting the view for every code. A
 * failure then shows an error toast, and success unboxes params[0], which must be an Integer, into
 * view.setMode.
 */
package unnamed;

class SecondaryQuitChannelCallback extends ResultCallback {
    final SecondaryMicPresenter presenter;

    SecondaryQuitChannelCallback(final SecondaryMicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        this.presenter.view.reset();
        if (respCode != 0) {
            ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
        } else {
            int floatChannelType = (Integer) params[0];
            this.presenter.view.setMode(floatChannelType);
        }
    }
}
