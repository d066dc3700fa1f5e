package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

/**
 * Channel protos to ChannelInfo. A channel record carries: 1 channel id, 2 name, 3 member count,
 * 4 mic capacity, 5 channel type, 6 has password, 7 display id, 8 mic mode. The entered-channel
 * record carries 1 channel id and 2 channel type.
 */
public class ChannelConverter {
    public static ChannelInfo toChannelInfo(ConfigSettings settings) {
        ChannelInfo info = new ChannelInfo();
        updateChannelInfo(info, settings);
        return info;
    }

    public static void updateChannelInfo(ChannelInfo info, ConfigSettings settings) {
        info.channelId = settings.timeout;
        info.setChannelName(settings.name);
        info.setMemberCount(settings.width);
        info.micCapacity = settings.height;
        info.channelType = settings.depth;
        info.hasPassword = settings.enabled;
        info.displayId = settings.retryCount;
        info.micMode = settings.maxRetries;
    }

    public static ChannelInfo convert(ExtraInfo extra) {
        ChannelInfo info = new ChannelInfo();
        info.channelId = extra.uid;
        info.channelType = extra.level;
        return info;
    }
}
