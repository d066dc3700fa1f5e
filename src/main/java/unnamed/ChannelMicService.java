/*
 * Declares the microphone and channel operations a channel service exposes on top of ServiceBase.
 * Every method that takes a ResultCallback also takes a channel id; free-mode mic, mute, recover,
 * channel info and the getters take no callback.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public interface ChannelMicService extends ServiceBase {
    void addChannelInfo(ChannelInfo channelInfo);

    ChannelInfo getChannelInfo(int channelId);

    void requestChannelMicList(int channelId, ResultCallback callback);

    void requestChannelMic(int channelId, ResultCallback callback);

    void releaseChannelMic(int channelId, ResultCallback callback);

    void kickoutChannelMicReq(int channelId, List<Integer> memberId, ResultCallback callback);

    void requestSetChannelMicMode(int channelId, int micMode, int micNum, ResultCallback callback);

    void closeChannelMicEntryReq(int channelId, int micId, ResultCallback callback);

    void openChannelMicEntryReq(int channelId, ResultCallback callback);

    List<MicUser> getCurrentChannelMicList();

    void requestChannelMicForFreeMode();

    void releaseChannelMicForFreeMode();

    int getMicEntryClosesize();

    boolean hasChannelPermission(String key);

    void recover();

    void mute();

    boolean isMute();

    void enterChannel(Context context, int channelId, String password, int channelType, ResultCallback callback);

    void quitChannel(int channelId, ResultCallback callback);
}
