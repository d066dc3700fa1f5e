/*
 * Declares the channel-session contract. It covers requests for channel details, members,
 * passwords, moderation, mic entries and mic lists, plus creating, entering, leaving and
 * dismissing channels. Queries report the current channel, its members, its mic list and the
 * caller's permissions, and methods switch the speaker, mic and mute state. Methods that take a
 * ResultCallback return nothing, so their outcome reaches the caller only through that callback.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public interface ChannelService extends ServiceBase {
    void requestChannelDetailInfo(int channelId, ResultCallback callback);

    void requestChannelList(int id, ResultCallback callback);

    void requestChannelMemberList(int channelId, ResultCallback callback);

    void requestChannelPassword(int channelId, ResultCallback callback);

    void KickoutChannelReq(int channelId, List<Integer> uids, ResultCallback callback);

    void modifyChannelName(int channelId, String name, ResultCallback callback);

    void modifyChannelPassword(int channelId, String password, ResultCallback callback);

    void muteChannelMember(int channelId, List<Integer> uids, ResultCallback callback);

    void unmuteChannelMember(int channelId, List<Integer> uids, ResultCallback callback);

    /**
     * The two enterChannel overloads differ only in the UInt32Triple extra argument.
     */
    void enterChannel(Context context, int channelId, String password, int enterType, ResultCallback callback);

    void enterChannel(Context context, int channelId, String password, UInt32Triple extra, int enterType, ResultCallback callback);

    void quitChannel(int channelId, ResultCallback callback);

    void createChannel(String name, String password, ResultCallback callback);

    void dismissChannel(int channelId, ResultCallback callback);

    void sendChannelTextMsg(String text, ResultCallback callback);

    void sendChannelTextMsgFromFloat(String text, ResultCallback callback);

    List<ChannelMessage> getChannelMessageHistory(int channelId);

    void enableSpeaker(boolean enable);

    boolean isSpeakerEnable();

    void enableMic(boolean enable);

    boolean isMicEnable();

    void mute();

    void recover();

    void resume();

    boolean isMute();

    List<ChannelMember> getCurrentChannelMemberList();

    boolean isChannelCreator(String account);

    int getCurrentChannelMemberCount();

    int getAllChannelCount();

    boolean hasUpdateChannelPasswordPermission(int channelId);

    boolean hasChannelPermission(String account);

    List<ChannelInfo> getGuildHomePageChannelList();

    List<ChannelInfo> getAllChannelList();

    /**
     * ChannelListService declares a getMyChannelList with the same signature, so a class
     * implementing both interfaces meets both with a single method.
     */
    List<ChannelInfo> getMyChannelList();

    List<ChannelInfo> getOtherChannelList();

    ChannelInfo getChannelInfo(int channelId);

    boolean isInChannel();

    int getCurrentChannelId();

    int getCurrentAppId();

    void rejoinSDKRoom();

    boolean isInSDKRoom();

    int getChannelType();

    void openChannelMicEntryReq(int channelId, ResultCallback callback);

    void closeChannelMicEntryReq(int channelId, int micId, ResultCallback callback);

    void releaseChannelMic(int channelId, ResultCallback callback);

    void releaseChannelMicForFreeMode();

    void requestChannelMic(int channelId, ResultCallback callback);

    void requestChannelMicForFreeMode();

    void requestChannelMicList(int channelId, ResultCallback callback);

    void kickoutChannelMicReq(int channelId, List<Integer> uids, ResultCallback callback);

    int getMicEntryClosesize();

    List<MicUser> getCurrentChannelMicList();

    int getCurrentChannelMicListCount();

    int getMicMode();

    void checkChannelStatus();

    void requestChannelMutedMemberList(int channelId, ResultCallback callback);

    void requestSetChannelMicMode(int channelId, int micMode, int extra, ResultCallback callback);

    void requestChannelListWithFrequency(int id, ResultCallback callback);
}
