package unnamed;

/**
 * Called when recording stops, with the duration and the result path.
 */
public interface StopListener {
    /**
     * @param duration 音频时长
     * @param voiceStr 录音结果路径
     */
    void onStop(long duration, String voiceStr);
}
