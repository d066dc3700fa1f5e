/*
 * Serializes playback control on a HandlerThread: each public call posts a numbered message, and
 * handleMessage runs them one at a time on that thread, which owns the single AudioPlayer. The
 * player field and paused flag are read and changed under synchronized(this), so isActive and
 * getAttach can be called from other threads. Listener callbacks run directly on the worker
 * thread, or are wrapped in task objects and posted to the external Handler when one is set.
 * release is meant as the last call: it tears down the player, drops every listener and quits the
 * thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rennonix.ga.base.util.Log;

// 播放消息转发

class AudioPlayerHandler extends Handler implements AudioPlayer2 {
    /**
     * The worker thread whose looper this Handler is bound to; quitThread ends it.
     */
    HandlerThread thread;
    AudioPlayer player = null;
    /**
     * Sticky pause request that outlives the current player, so a player created while paused
     * starts paused.
     */
    boolean paused = false;

    /**
     * When set, listener callbacks are posted here instead of running on the worker thread.
     */
    private Handler handler;  // 外部

    AudioPlayerHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    private DataListener resultListener = null;
    private EndListener endListener = null;
    private ProgressListener progressListener = null;
    private ErrorListener2 errorListener = null;

    @Override
    public void startPlay(String path, int mode, int spanCount, Object owner) {
        Message msg = obtainMessage(1001, 0, 0, new PlayRequest(path, mode, spanCount, owner));
        sendMessage(msg);
    }

    @Override
    public void stopPlayback(Object owner) {
        // The caller's object travels as msg.obj and reaches the progress listener as its extra
        // argument, while the owner argument comes from the player.
        Message msg = obtainMessage(1002);
        msg.obj = owner;
        sendMessage(msg);
    }

    private void resetPlayback() {
        // Placed at the front of the queue with a null obj, so this stop runs before any command
        // already waiting.
        sendMessageAtFrontOfQueue(obtainMessage(1002));
    }

    @Override
    public void pause() {
        sendEmptyMessage(1003);
    }

    @Override
    public void resume() {
        sendEmptyMessage(1004);
    }

    @Override
    public boolean isActive() {
        synchronized (this) {
            // Both checks run under the same lock handleMessage takes, so player cannot turn null
            // between them.
            return player != null && player.isPlaying();
        }
    }

    @Override
    public void release() {
        sendEmptyMessage(1006);
    }

    @Override
    public Object getAttach() {
        synchronized (this) {
            if (player == null) {
                Log.i(AudioPlayer.TAG, "audioPlayer is null, getAttach return null");
                return null;
            }
            return player.owner;
        }
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setResultListener(DataListener listener) {
        resultListener = listener;
    }

    @Override
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void setProgressListener(ProgressListener pl) {
        progressListener = pl;
    }

    @Override
    public void setErrorListener(ErrorListener2 errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Play: replaces any current player, reports that it stopped, then creates and starts
            // a new one.
            case 1001:
                PlayRequest request = (PlayRequest) msg.obj;
                int streamType = request.streamType;
                int amrMode = request.amrMode;
                Object owner = request.owner;
                String path = request.path;

                // 重置当前资源
                synchronized (this) {
                    if (player != null) {
                        player.stopPlayback();
                        // extra is true here, whereas a stop from stopPlayback passes the caller's
                        // object and the internal reset passes null.
                        notifyProgress(true, player.owner);
                        player.destroy();
                        player = null;
                    }
                    player = new AudioPlayer(streamType, amrMode, this);
                    player.setOwner(owner);
                    Log.d(AudioPlayer.TAG, "is pause = " + paused);
                    if (paused) {
                        player.pause();
                    }
                }
                // Listeners get the owner and amrMode before playback starts, whether or not play
                // later succeeds.
                dispatchData(owner, amrMode);

                // play runs outside the lock, so isActive and getAttach are not blocked while it
                // starts.
                boolean success = player.play(path, false);
                if (success) {
                    notifySuccess(owner);
                } else {
                    // notifyError also queues a stop with a null extra, ahead of later commands.
                    // The failed player is destroyed here directly, before that stop runs.
                    notifyError(owner);
                    player.destroy();
                    player = null;
                }
                break;

            // Stop: nothing happens and no progress callback fires when there is no player.
            // Example: stopPlayback(x) while y owns the player gives onProgress(x, y).
            case 1002:
                synchronized (this) {
                    if (player != null) {
                        player.stopPlayback();
                        notifyProgress(msg.obj, player.owner);
                        player.destroy();
                        player = null;
                    }
                }
                break;
            case 1003:
                synchronized (this) {
                    paused = true;
                    if (player != null){
                        player.pause();
                    }
                }
                break;
            case 1004:
                synchronized (this) {
                    paused = false;
                    if (player != null){
                        player.resume();
                    }
                }
                break;
            // Finish, queued by finishPlay: the end listener is told even when the player is
            // already gone.
            case 1005:
                synchronized (this) {
                    notifyEnd(msg.obj);
                    if (player != null) {
                        player.destroy();
                        player = null;
                    }
                }
                break;
            // Release: afterwards no listener is set and the looper quits, so later messages are
            // not handled.
            case 1006:
                synchronized (this) {
                    if (player != null) {
                        player.stopPlayback();
                        player.destroy();
                        player = null;
                    }
                }
                clearListeners();
                quitThread();
                break;
        }
    }

    private void dispatchData(Object owner, int amrMode) {
        // The listener field is read once into a local, so a setter clearing it concurrently
        // cannot make the call below hit null.
        DataListener listener = resultListener;
        if (listener != null) {
            if (handler != null) {
                handler.post(new PlayDataTask(this, listener, owner, amrMode));
            } else {
                listener.onData(owner, amrMode);
            }
        }
    }

    public void finishPlay(Object owner) {
        Message msg = obtainMessage(1005);
        msg.obj = owner;
        sendMessage(msg);
    }

    private void clearListeners(){
        endListener = null;
        errorListener = null;
        resultListener = null;
        progressListener = null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void quitThread(){
        if (thread != null && thread.isAlive()) {
            // On API 18 and up quitSafely still runs messages already due; quit drops everything
            // left in the queue.
            if (Build.VERSION.SDK_INT >= 18) {
                thread.quitSafely();
            } else {
                thread.quit();
            }
        }
    }


    private void notifySuccess(Object owner) {
        DataListener listener = resultListener;
        if (listener != null) {
            if (handler != null) {
                handler.post(new SuccessTask(this, listener, owner));
            } else {
                listener.onSuccess(owner);
            }
        }
    }


    private void notifyError(Object owner) {
        // The reset stop is queued before the listener hears of the error, so it runs ahead of any
        // command the listener sends back.
        resetPlayback();
        ErrorListener2 listener = errorListener;
        if (listener != null) {
            if (handler != null) {
                handler.post(new ErrorTask(this, listener, owner));
            } else {
                listener.onError(owner);
            }
        }
    }


    private void notifyEnd(Object owner) {
        EndListener listener = endListener;
        if (listener != null) {
            if (handler != null) {
                handler.post(new EndTask(this, listener, owner));
            } else {
                listener.onEnd(owner);
            }
        }
    }

    private void notifyProgress(Object extra, Object owner) {
        ProgressListener listener = progressListener;
        if (listener != null) {
            if (handler != null) {
                handler.post(new ProgressTask(this, listener, extra, owner));
            } else {
                listener.onProgress(extra, owner);
            }
        }
    }
}
