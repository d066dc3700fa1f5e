/*
 * Handles SecondaryMicPresenter's release-mic reply, resetting the view for every code. Code 0
 * ends there, code -100005 uses the dedicated release-mic no-network text, and any other code
 * shows the generic error toast.
 */
package unnamed;

class SecondaryReleaseMicCallback extends ResultCallback {
    final SecondaryMicPresenter presenter;

    SecondaryReleaseMicCallback(final SecondaryMicPresenter presenter, final Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int respCode, final String respMsg, final Object... params) {
        this.presenter.view.reset();
        if (respCode != 0) {
            if (respCode == -100005) {
                ToastDialog.makeText(this.presenter.context, this.presenter.context.getString(R.string.toast_channel_release_mic_no_network)).dismiss();
            } else {
                ToastDialog.showErrorToast(this.presenter.context, respCode, respMsg);
            }
        }
    }
}
