/*
 * Passes the first reply element, read as an int defaulting to 0, to ChannelManager.onQuitChannel
 * as the channel id, together with the caller's sub callback.
 */
package unnamed;

class QuitChannelCallback6 extends ResultCallback {
    final ChannelManager owner;

    QuitChannelCallback6(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        int mode = result != null && result.length >= 1 ? (int) result[0] : 0;

        owner.onQuitChannel(error, errMsg, mode, getSubCallback());
    }
}
