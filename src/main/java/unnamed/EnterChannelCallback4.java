/*
 * Unpacks an enter-channel result and hands it to onEnterChannel with the stored channel id. The
 * result holds an optional ChannelInfo in args[0] and an Integer attachment in args[1], defaulting
 * to null and 0. The attachment is attached to the sub-callback when one exists.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

class EnterChannelCallback4 extends ResultCallback {
    final GuildChannelManager channel;
    final int channelId;

    EnterChannelCallback4(GuildChannelManager guildChannelManager, Object owner, int channelId) {
        super(owner);
        this.channel = guildChannelManager;
        this.channelId = channelId;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        ChannelInfo channelInfo = args != null && args.length >= 1 ? (ChannelInfo) args[0] : null;
        // Missing args give a null info and an attachment of 0, which onEnterChannel receives
        // unchanged.
        int attachment = args != null && args.length >= 2 ? ((Integer) args[1]).intValue() : 0;
        ResultCallback subCallback = getSubCallback();
        if (subCallback != null) {
            subCallback.attach(attachment);
        }
        this.channel.onEnterChannel(code, message, this.channelId, channelInfo, subCallback);
    }
}
