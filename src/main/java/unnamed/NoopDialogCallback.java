/*
 * The other button of the network dialog; it does nothing, so the join never starts.
 */
package unnamed;

class NoopDialogCallback implements ButtonCallback {
    final BaseChannelJoiner presenter;

    NoopDialogCallback(BaseChannelJoiner presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int which) {
    }
}
