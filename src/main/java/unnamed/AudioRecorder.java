/*
 * Base class for audio recorders. Subclasses implement configuration, the
 * prepare/start/stop/release lifecycle and duration and volume queries. The class keeps a
 * RecorderState field and an optional error listener.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;

public abstract class AudioRecorder {

    @Deprecated
    public void setHandler(Handler handler) {

    }

    public abstract void setChannelCount(int channelCount);

    RecorderState state;

    /**
     * Default reset does nothing; subclasses may override it.
     */
    public void reset() {

    }

    public abstract void start();

    public abstract void setFinishListener(FinishListener finishListener);

    public abstract void setOutputPath(String path);

    public abstract void setMaxDuration(int maxDuration);

    public abstract void setAudioSource(int audioSource);

    public abstract boolean prepare() throws IOException;

    public abstract void stop();

    public abstract void release();

    public abstract long getDuration();

    public abstract int getVolume();

    private ErrorListener listener = null;

    public void setErrorListener(ErrorListener errorListener) {
        this.listener = errorListener;
    }

    /**
     * Forwards an error to the listener when one is set; otherwise the error is dropped.
     */
    void notifyError(int what, String info) {
        if (listener != null) {
            listener.onError(what, info);
        }
    }
}
