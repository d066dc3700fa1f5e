/*
 * Receives the first channel list request made in ChannelListPresenter's constructor; on code 0
 * the rows are rebuilt from the service lists, and any other code is ignored.
 */
package unnamed;

class ChannelListCallback extends ResultCallback {
    final ChannelListPresenter presenter;

    ChannelListCallback(ChannelListPresenter presenter, Object context) {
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
