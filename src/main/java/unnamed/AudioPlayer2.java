package unnamed;

import android.os.Handler;

/**
 * Playback commands tag each request with an owner object, which the implementation hands back in
 * the listener callbacks.
 */
public interface AudioPlayer2 {
    /**
     * @param path    文件路径
     * @param owner   音频数据用户标识
     */
    void startPlay(String path, int mode, int spanCount, Object owner);

    /**
     * 停止播放
     * @param owner   用户标识
     */
    void stopPlayback(Object owner);

    void pause();

    void resume();

    /**
     * 是否正在播放
     * @return 播放中 - true
     */
    boolean isActive();

    void release();

    Object getAttach();

    void setHandler(Handler handler);

    void setResultListener(DataListener listener);

    void setEndListener(EndListener endListener);

    void setProgressListener(ProgressListener listener);

    void setErrorListener(ErrorListener2 errorListener);
}
