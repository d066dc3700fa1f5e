/*
 * Runs an AudioRecorderWrapper on its own HandlerThread and exposes it through the Recorder
 * interface. The public calls prepareOutput, stop, cancel and release only check status and
 * enqueue messages 2001, 2002 or 2004, and handleMessage does the work on the recorder thread.
 * Results come back through the wrapper's callbacks into the notify methods. These post a Runnable
 * to the handler given to setHandler, or, if none is set, call the listener directly on the
 * recorder thread. This handler's own monitor guards every wrapper call, so status reads from
 * other threads wait while a message is being processed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rennonix.ga.base.util.Log;

class VoiceRecorderHandler extends Handler implements Recorder {
    /**
     * Optional callback target; while null, every listener runs synchronously on the recorder
     * thread.
     */
    private Handler handler;
    private RecordStartListener startListener;
    private RecordStartErrorListener startErrorListener;
    private RecordErrorListener errorListener;
    private StopListener finishListener;
    private PathListener cancelListener;
    /**
     * Quit by releaseThread; after that, messages sent to this handler are no longer processed.
     */
    private HandlerThread thread;
    private AudioRecorderWrapper recorder;

    @Override
    public void setErrorListener(RecordErrorListener recordErrorListener) {
        this.errorListener = recordErrorListener;
    }

    @Override
    public void setStartListener(RecordStartErrorListener recordStartErrorListener) {
        this.startErrorListener = recordStartErrorListener;
    }

    @Override
    public void setStateListener(RecordStartListener recordStartListener) {
        this.startListener = recordStartListener;
    }

    @Override
    public void setStopListener(StopListener stopListener) {
        this.finishListener = stopListener;
    }

    @Override
    public void setPathListener(PathListener pathListener) {
        this.cancelListener = pathListener;
    }

    VoiceRecorderHandler(Context context, HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        this.handler = null;
        this.thread = handlerThread;
        // The wrapper receives this handler, which the COMPLEX engine gets through setHandler.
        // Engine errors reach notifyError through the forwarder.
        this.recorder = new AudioRecorderWrapper(context, this);
        this.recorder.setErrorListener(new RecorderErrorForwarder(this));
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        boolean cancel;
        switch (message.what) {
            // Release stops a recording in progress first, and ReleaseCallback then quits the
            // thread; otherwise the thread is quit at once.
            case 2004:
                Log.d(AudioRecorderWrapper.TAG, "MSG_REC_RELEASE");
                synchronized (this) {
                    if (this.recorder.getStatus() == 1) {
                        this.recorder.stopRecord(new ReleaseCallback(this));
                    } else {
                        releaseThread();
                    }
                }
                return;
            case 2001:
                Log.d(AudioRecorderWrapper.TAG, "MSG_REC_START");
                RecordRequest recordRequest = (RecordRequest) message.obj;
                boolean started = false;
                synchronized (this) {
                    // Status is checked again because it can change between prepareOutput's check
                    // and the handling of this message. A start found while recording is only
                    // logged, with no listener call.
                    if (this.recorder.getStatus() == 1) {
                        Log.w(AudioRecorderWrapper.TAG, "STATUS_RECORDING");
                    } else {
                        // Each start that reaches the wrapper notifies exactly one of the start or
                        // start-error listeners.
                        if (this.recorder.startRecord(recordRequest.path, recordRequest.maxDuration)) {
                            started = true;
                            notifyStart();
                        }
                        if (!started) {
                            notifyStartError();
                        }
                    }
                }
                return;
            case 2002:
                // arg1 is 1 when sent by cancel and 0 when sent by stop.
                if (message.arg1 == 1) {
                    cancel = true;
                } else {
                    cancel = false;
                }
                Log.d(AudioRecorderWrapper.TAG, "MSG_REC_STOP cancel %b", Boolean.valueOf(cancel));
                synchronized (this) {
                    // A normal stop of a live recording first sleeps 240 ms on this thread while
                    // holding the monitor. getState, getAmplitude and getDuration callers block
                    // for that time, while cancel stops at once.
                    if (this.recorder.getStatus() == 1 && !cancel) {
                        try {
                            Thread.sleep(240L);
                        } catch (InterruptedException e) {
                            Log.e(AudioRecorderWrapper.TAG, e);
                        }
                    }
                    // stopRecord is called even if status is no longer 1; with no engine, it
                    // replies at once with duration 0.
                    this.recorder.stopRecord(new StopCancelCallback(this, cancel));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getAmplitude() {
        int amplitude;
        // Waits for any message being handled, since handleMessage holds the same monitor.
        synchronized (this) {
            amplitude = this.recorder.getAmplitude();
        }
        return amplitude;
    }

    @Override
    public long getDuration() {
        long elapsedTime;
        synchronized (this) {
            elapsedTime = this.recorder.getElapsedTime();
        }
        return elapsedTime;
    }

    @Override
    public int getState() {
        int status;
        synchronized (this) {
            status = this.recorder.getStatus();
        }
        return status;
    }

    @Override
    public boolean prepareOutput(String path, int maxDuration) {
        synchronized (this) {
            // Returns false only when already recording. true means the request was queued, not
            // that recording started; the outcome comes later through the start or start-error
            // listener.
            if (this.recorder.getStatus() == 1) {
                return false;
            }
        }
        sendMessage(obtainMessage(2001, 0, 0, new RecordRequest(path, maxDuration)));
        return true;
    }

    @Override
    public boolean stop() {
        synchronized (this) {
            // stop and cancel return false unless recording. Both send 2002 and differ only in
            // arg1, so the result arrives through notifyStop or notifyPath.
            if (this.recorder.getStatus() != 1) {
                return false;
            }
        }
        sendMessage(obtainMessage(2002, 0, 0));
        return true;
    }

    @Override
    public boolean cancel() {
        synchronized (this) {
            if (this.recorder.getStatus() != 1) {
                return false;
            }
        }
        sendMessage(obtainMessage(2002, 1, 0));
        return true;
    }

    @Override
    public void release() {
        // Always queued, even when not recording, and handled after any messages already waiting.
        sendEmptyMessage(2004);
    }

    @Override
    public void setHandler(Handler handler) {
        // Read by each notify method at call time, so callbacks after this call are posted to the
        // new handler.
        this.handler = handler;
    }

    @TargetApi(18)
    final void releaseThread() {
        this.recorder.release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.thread.quitSafely();
        } else {
            this.thread.quit();
        }
    }

    void notifyError(int error, String path) {
        if (this.errorListener != null) {
            // The listener is read into a local once, so the posted Runnable keeps the listener
            // current at this moment even if a setter replaces it later.
            RecordErrorListener recordErrorListener = this.errorListener;
            if (this.handler != null) {
                this.handler.post(new ErrorPostRunnable(this, recordErrorListener, error, path));
            } else {
                recordErrorListener.onError(error, path);
            }
        }
    }

    private void notifyStart() {
        if (this.startListener != null) {
            RecordStartListener recordStartListener = this.startListener;
            if (this.handler != null) {
                this.handler.post(new StartPostRunnable(this, recordStartListener));
            } else {
                recordStartListener.onStart();
            }
        }
    }

    private void notifyStartError() {
        if (this.startErrorListener != null) {
            RecordStartErrorListener recordStartErrorListener = this.startErrorListener;
            if (this.handler != null) {
                this.handler.post(new StartErrorPostRunnable(this, recordStartErrorListener));
            } else {
                recordStartErrorListener.onStartError();
            }
        }
    }

    /**
     * Receives the duration and path from StopCancelCallback for a stop that was not cancelled.
     */
    void notifyStop(long duration, String path) {
        if (this.finishListener != null) {
            StopListener stopListener = this.finishListener;
            if (this.handler != null) {
                this.handler.post(new FinishPostRunnable(this, stopListener, duration, path));
            } else {
                stopListener.onStop(duration, path);
            }
        }
    }

    /**
     * Cancelled stops report only the path, through the cancel listener.
     */
    void notifyPath(String path) {
        if (this.cancelListener != null) {
            PathListener pathListener = this.cancelListener;
            if (this.handler != null) {
                this.handler.post(new CancelPostRunnable(this, pathListener, path));
            } else {
                pathListener.onPath(path);
            }
        }
    }
}
