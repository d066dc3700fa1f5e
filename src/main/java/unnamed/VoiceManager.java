package unnamed;

/**
 * Voice service covering stream volumes, recording, and playback of chat messages.
 */
public interface VoiceManager extends ServiceBase {

    /**
     * Log tags taken from the interface names, giving "AudioPlayer2" and "Recorder".
     */
    String PLAYER_TAG = AudioPlayer2.class.getSimpleName();
    String RECORDER_TAG = Recorder.class.getSimpleName();

    /**
     * 最大输入
     * @return 最大输入音量
     */
    int getVoiceMaxVolume();

    /**
     * 设置stream类型的音乐音量大小
     * @param volume 音量大小
     * @param showUI 是否显示UI
     * @param refreshAll 　是否刷新所有
     */
    void setStreamTypeVoiceVolume(int volume, boolean showUI, boolean refreshAll);

    /**
     * The float-window volume getters and setters are separate from the stream-volume ones above.
     */
    int getVoiceMaxVolumeFloatWindow();

    void setStreamTypeVoiceVolumeFloatWindow(int volume);

    int getVoiceVolumeFloatWindow();

    int getVoiceVolume();

    /**
     * 获取音乐声音最大音量
     */
    int getMusicVoiceMaxVolume();

    void setMusicStreamVoiceVolume(int volume, boolean showUI, boolean refreshAll);

    /**
     * 获取音乐声音音量
     */
    int getMusicVoiceVolume();

    /**
     * 开始录音
     * @param outputPath 录音输出文件
     */
    public boolean startRecord(String outputPath);

    /**
     * 开始录音
     * @param outputPath 录音输出文件
     * @param limitTime 最大录制时长
     */
    public boolean startRecord(String outputPath, int limitTime);

    void stopRecord();

    void cancelRecord();

    /**
     * 录音
     * @return 录音中
     */
    boolean isRecording();

    /**
     * 获取音频时长
     * @return 时长
     */
    long getCurrentDuration();

    int getMaxAmplitude();

    /**
     * 播放语音
     * @param message 消息
     * @return 播放中
     */
    boolean startPlay(ChatMessage message, boolean manual);

    /**
     * 开始播放
     * @param message 消息体
     * @param manual  设置为有用户手动点击产生
     * @param mode   语音模型
     * @return 播放成功
     */
    boolean startPlay(ChatMessage message, boolean manual, int mode);

    /**
     * 停止播放
     */
    boolean stopPlay();

    /**
     * 当前播放中的消息
     */
    ChatMessage getPlayingMessage();

    /**
     * 是否插着耳机
     */
    boolean isHeadsetOn();
}
