/*
 * Receives the request made by ChannelListPresenter.refresh; on code 0 the rows are rebuilt, and
 * on failure the stored rows already shown stay.
 */
package unnamed;

class ChannelListRefreshCallback extends ResultCallback {
    final ChannelListPresenter presenter;

    ChannelListRefreshCallback(ChannelListPresenter presenter, Object context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, Object... params) {
        if (code == 0) {
            presenter.reloadChannels();
        }
    }
}
