/*
 * Declares voice channel control inside a guild: entering and quitting a channel, switching the
 * microphone and speaker, status checks, and queries of the current app and channel ids.
 */
package unnamed;

import android.content.Context;

public interface ChannelService2 extends ServiceBase {
    int getCurrentAppId();

    int getCurrentChannelId();

    void quitChannel(int channeId, int guildId, ResultCallback callback);

    void registerChannelService(int guildId, ForceQuitListener listener);

    void clearChannelCache();

    /**
     * Besides the channel and guild ids, entering takes a join key, a UInt32Triple filter and an
     * int flag, and reports only through the callback.
     */
    void enterChannel(Context context, int channeId, int guildId, String join_ch_key, UInt32Triple filter, int callEnterChannelLoginSuccess, ResultCallback callback);

    void enableMic(int channelId, boolean enabled);

    void enableSpeaker(int channelId, boolean enabled);

    boolean isInChannel();

    void checkChannelStatus();

    void leaveRoom();
}
