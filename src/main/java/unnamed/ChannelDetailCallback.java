/*
 * Adapts the channel-detail reply to ChannelManager.onChannelDetailInfoResp. The first result
 * element is taken as the ChannelInfo, or null when the result is null or empty, and the caller's
 * sub callback is passed along.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class ChannelDetailCallback extends ResultCallback {
    final ChannelManager owner;

    ChannelDetailCallback(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        ChannelInfo channelInfo = result != null && result.length >= 1 ? (ChannelInfo) result[0] : null;

        owner.onChannelDetailInfoResp(error, errMsg, channelInfo, getSubCallback());
    }
}
