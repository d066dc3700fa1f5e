/*
 * Declares the settings a user can read and change. Most of them are local getter/setter pairs:
 * voice prompts, vibration, earphone playback, the float bubble and help, voice auto-play, the
 * last input method, news reminders and bulletin state. A no-disturb window has separate start and
 * end times. modifyPwd, resetPwd and setFriendVerify report through a ResultCallback.
 */
package unnamed;

import android.util.Pair;

public interface UserSettings extends ServiceBase {
    boolean getAlreadyUseFloatVoice();

    String getBulletinEventSubject();

    int getBulletinEventTime();

    String getBulletinEventUrl();

    int getBulletinType();

    boolean getEarphoneStatus();

    Pair<Integer, Integer> getEndNoDistrubTime();

    boolean getFriendVerifyStatus();

    boolean getIsReadFloatHelp();

    int getLastIMInputMethod();

    boolean getNewsReMind();

    boolean getNoDisturb();

    Pair<Integer, Integer> getStartNoDisturbTime();

    boolean getTipVoiceStatus();

    boolean getVibrationStatus();

    boolean isInNoDisturbArea();

    boolean isNoDisturbNeverSet();

    boolean isShowFloatBubble();

    boolean isVoiceMessageAutoPlay();

    void modifyPwd(String oldPassword, String newPassword, ResultCallback callback);

    void resetPwd(String account, String verifyCode, String newPassword, ResultCallback callback);

    void setAlreadyUseFloatVoice(boolean used);

    void setBulletinIsRead();

    void setEarphonePlayVoice(boolean enabled);

    /**
     * End and start times are set separately, each as an hour and a minute.
     */
    void setEndNoDisturbTime(int hour, int minute);

    void setFloatBubbleMode(boolean show);

    void setFriendVerify(boolean verify, ResultCallback callback);

    void setLastIMInputMethod(int inputMethod);

    void setNewsReMind(boolean remind);

    void setNoDisturb(boolean noDisturb);

    void setNoDisturbUsed();

    void setReadFloatHelp(boolean read);

    /**
     * isInNoDisturbArea and isNoDisturbNeverSet depend on the times set here and on
     * setNoDisturbUsed.
     */
    void setStartNoDisturbTime(int hour, int minute);

    void setTipVoice(boolean enabled);

    void setVibration(boolean enabled);

    void setVoiceMessageAutoPlay(boolean autoPlay);
}
