/*
 * Unpacks the get-password reply into a channel id (element 0, default 0) and a password (element
 * 1, default null). Both go to ChannelManager.onGetChannelPasswordResp together with the caller's
 * sub callback.
 */
package unnamed;

class GetPasswordCallback extends ResultCallback {
    final ChannelManager owner;

    GetPasswordCallback(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        int channelId = result != null && result.length >= 1 ? (int) result[0] : 0;
        String newPassword = result != null && result.length >= 2 ? (String) result[1] : null;

        owner.onGetChannelPasswordResp(error, errMsg, channelId, newPassword, getSubCallback());
    }
}
