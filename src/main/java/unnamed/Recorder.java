package unnamed;

import android.os.Handler;

/**
 * Recording control. Paths, errors, start and stop are delivered to separately registered
 * listeners.
 */
public interface Recorder {
    /**
     * @param outputPath 录音输出文件
     * @param duration   最大录制时长
     */
    boolean prepareOutput(String outputPath, int duration);

    /**
     * @return 输入音量
     */
    int getAmplitude();

    long getDuration();

    void release();

    /**
     * 当前录制状态
     */
    int getState();

    /**
     * 停止录制; false when not recording
     */
    boolean stop();

    /**
     * 取消录制; false when not recording
     */
    boolean cancel();

    void setHandler(Handler handler);

    void setPathListener(PathListener listener);

    void setErrorListener(RecordErrorListener listener);

    void setStartListener(RecordStartErrorListener listener);

    void setStateListener(RecordStartListener listener);

    void setStopListener(StopListener listener);
}
