/*
 * The actions the channel screen asks of its presenter: mic control, mic mode, messaging, sharing,
 * entering and quitting; ChannelMemberPresenter implements it.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

public interface ChannelOperator {
    void requestMic(int maxMic);
    void setMicMode(int newMicMode);
    void refreshMicList();
    void inviteFriends(ChannelInfo channelInfo);
    void sendTextMessage(String text);
    void quitChannel2(ChannelInfo channelInfo);
    void enterChannel2(ChannelInfo channelInfo);
    boolean hasChannelPermission2(String account);
    int getMicMode2();
    public void toggleMute();
}
