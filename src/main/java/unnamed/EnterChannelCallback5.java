/*
 * Unpacks the enter-channel reply for ChannelManager.onEnterChannel. Element 0 is the ChannelInfo,
 * null if absent. Element 1 is read as an int, 0 if absent, and passed in the channel-id position,
 * so a failed entry uncaches the channel with that id.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class EnterChannelCallback5 extends ResultCallback {
    final ChannelManager owner;

    EnterChannelCallback5(ChannelManager _owner, Object attach) {
        super(attach);
        owner = _owner;
    }

    @Override
    public void onResult(final int error, String errMsg, Object... result) {
        ChannelInfo channelInfo = result != null && result.length >= 1 ? (ChannelInfo) result[0] : null;
        int mode = result != null && result.length >= 2 ? (int) result[1] : 0;

        owner.onEnterChannel(error, errMsg, mode, channelInfo, getSubCallback());
    }
}
