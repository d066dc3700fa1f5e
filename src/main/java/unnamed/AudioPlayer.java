/*
 * Plays an encoded audio file through a streaming AudioTrack using two threads. DecodeHandler runs
 * on decodeThread: it reads the file into fileBuffer and decodes it natively into pcmBuffer.
 * PlaybackListener receives the track's periodic callbacks and calls writeToTrack, which drains
 * pcmBuffer into the track and posts more decode work. bufferLock guards pcmBuffer, released and
 * the native decoder, which all three share. The constructor sets up the decoder, track and
 * thread; play() starts playback. The callback ends it through releaseResources and notifyFinish
 * once the file is fully decoded and drained.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.AudioCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioPlayer {
    static final String TAG = AudioPlayer.class.getSimpleName();

    private final static int FILE_BUFFER_SIZE = 1024;

    private AudioTrack audioTrack;
    /**
     * Empty array used only as a monitor. It is shared with DecodeHandler and PlaybackListener.
     */
    final byte[] bufferLock = new byte[0];

    HandlerThread decodeThread;
    Handler decodeHandler;
    /**
     * 存储解码后的结果 PCM 按 AMR_BUFFER_SIZE 为单位读取
     */
    ByteBuffer pcmBuffer;
    private byte[] decodeBuf;

    private byte[] silenceBuf;

    final static int START_DECODE = 1;

    /**
     * Holds undecoded file bytes. Only the first fileBufferLength bytes are valid, and they are
     * what earlier decode steps left unconsumed.
     */
    byte[] fileBuffer;
    FileInputStream sourceStream;
    int fileBufferLength = 0;
    /**
     * Set once the stream returns -1. After that no further reads are attempted.
     */
    boolean fileEof = false;
    /**
     * False once the decoder has consumed everything after EOF; PlaybackListener waits for this
     * before ending playback.
     */
    boolean decoding = false;
    private String filePath;
    private int streamType;

    private int minBufferSize;
    private int frameBytes;
    private int notifyPeriod;

    private final int channelCount = 1;

    private final int DECODE_DELAY_TIME = 10;
    boolean released;

    /**
     * Set by the first periodic callback. Until then, DecodeHandler feeds the track itself on
     * devices where SystemHelper.Device.isMX4() is true.
     */
    boolean periodicNotified = false;
    boolean playing = false;

    private boolean paused = false;


    /**
     * passed back to the callback when playback finishes
     */
    Object owner;
    private AudioPlayerHandler callback;

    private final int startOffset = 0;

    AudioPlayer(int codecType, int streamType, AudioPlayerHandler callback) {
        this.callback = callback;

        init(codecType, streamType);

    }

    /**
     * 创建播放线程
     *
     * @return
     */
    public static AudioPlayer2 createPlayerThread() {
        HandlerThread thread = new HandlerThread("AUDIO_THREAD", Process.THREAD_PRIORITY_URGENT_AUDIO);
        thread.start();
        return new AudioPlayerHandler(thread);
    }

    private void init(int codecType, int streamType) {
        prepare();
        initAudioTrack(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, codecType, streamType);
        decodeBuf = new byte[AudioConstants.amrBufferSize];
        silenceBuf = new byte[AudioConstants.amrBufferSize];
        // Capacity is 16 times the adjusted track buffer. The position counts PCM bytes decoded
        // but not yet written to the track.
        pcmBuffer = ByteBuffer.allocate(minBufferSize * 16);
        fileBuffer = new byte[FILE_BUFFER_SIZE];

        initDecodeThread();
    }

    private void prepare() {
    }

    private void initAudioTrack(int sampleRateInHz, int channelConfig, int encoding,
                                int codecType, int streamType) {

        AudioCodec.native_init_decoder(codecType);
        minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, encoding);
        final int sysMinBufferSize = minBufferSize;
        int temp = minBufferSize / AudioConstants.amrFrameSize;
        // 0xA0 is 160 and 0x28 is 40, both counted in amrFrameSize units. If the system minimum
        // holds 100 frames, the buffer becomes 160 frames. If it holds 170, it becomes
        // (170/40+1)*40 = 200 frames. An exact multiple such as 160 also gains 40 more frames.
        if (temp < 0xA0) {
            // Android系统兼容性修整
            minBufferSize = AudioConstants.amrFrameSize * 0xA0;
        } else {
            minBufferSize = AudioConstants.amrFrameSize * (temp / 0x28 + 1) * 0x28;
        }

        frameBytes = AudioConstants.amrChannelCount * AudioConstants.amrBitWidth;
        // The period is in track frames, taking frameBytes as the size of one frame. A callback
        // therefore fires about once per amrBufferSize bytes played, matching the chunk
        // writeToTrack writes.
        notifyPeriod = AudioConstants.amrBufferSize / frameBytes;
        this.streamType = streamType;
        // Up to three attempts are made. If all fail, the field keeps a released track whose state
        // is not STATE_INITIALIZED, so startPlayback refuses to play.
        for (int i = 0; i < 3; i++) {
            audioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, encoding, minBufferSize, AudioTrack.MODE_STREAM);
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                break;
            }
            audioTrack.release();
        }
        audioTrack.setPositionNotificationPeriod(notifyPeriod);
        Log.d(TAG, "mAudioTrack.setPositionNotificationPeriod(%d), play buf [%d], sysMin %d mMinBufferSize %d", notifyPeriod, AudioConstants.amrBufferSize, sysMinBufferSize, minBufferSize);
        audioTrack.setPlaybackPositionUpdateListener(playbackListener, null);
    }

    private void initDecodeThread() {
        // init decode handler
        decodeThread = new HandlerThread("Decode_Thread_" + SystemClock.elapsedRealtime(), Process.THREAD_PRIORITY_URGENT_AUDIO);
        decodeThread.start();
        decodeHandler = new DecodeHandler(this, decodeThread.getLooper());
    }

    private void startPlayback(String filePath) {
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.w(TAG, "mAudioTrack is UNINITIALIZED, could not play");
            return;
        }
        this.filePath = filePath;
        try {
            sourceStream = new FileInputStream(this.filePath);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e);
            return;
        }
        // Decoding starts asynchronously, so the check below usually finds too little PCM. The
        // silence written in that case lets play() start and gets the periodic callbacks going.
        decodeHandler.sendEmptyMessage(START_DECODE);
        if (pcmBuffer.position() >= minBufferSize) {
            writeToTrack();
        } else {
            // 解码数据不足 mMinBufferSize 时先写入一段静音
            audioTrack.write(new byte[minBufferSize], 0, minBufferSize);
        }
        periodicNotified = false;
        audioTrack.play();
        playing = true;
    }

    void notifyFinish() {
        if (callback != null) {
            callback.finishPlay(owner);
        }
    }

    private PlaybackListener playbackListener = new PlaybackListener(this);

    /**
     * @return wrote size.
     */
    final int writeToTrack() {
        int wroteSize = 0;

        int pcmBufLength = pcmBuffer.position();
        int writeSize = Math.min(decodeBuf.length, pcmBufLength);
        if (writeSize > 0 && !paused) {
            // Copies the oldest writeSize bytes, then moves the unwritten tail to the front. For
            // example, with position 5000 and 1000 bytes accepted, the remaining 4000 bytes move
            // to index 0 and the position becomes 4000.
            pcmBuffer.position(0);
            pcmBuffer.get(decodeBuf, 0, writeSize);
            wroteSize = audioTrack.write(decodeBuf, 0, writeSize);
            if (wroteSize >= 0) {
                byte[] bytes = pcmBuffer.array();
                pcmBuffer.clear();
                pcmBuffer.put(bytes, wroteSize, pcmBufLength - wroteSize);
            } else {
                // A negative result is an AudioTrack error code; the position is restored so no
                // data is dropped.
                pcmBuffer.position(pcmBufLength);
            }
        } else {
            Log.w(TAG, "write slience data, mIsPause = " + paused);
            // While paused, or when nothing is decoded, one chunk of silence keeps the track
            // playing so periodic callbacks keep arriving. Buffered PCM stays queued and 0 is
            // returned.
            audioTrack.write(silenceBuf, 0, AudioConstants.amrBufferSize);
        }
        return wroteSize;
    }

    /**
     * 释放资源：audioTrack，解码器，decodeThread
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    final void releaseResources() {
        // The listener is removed first so no further callback feeds a track that is being
        // released.
        audioTrack.setPlaybackPositionUpdateListener(null);
        synchronized (bufferLock) {
            audioTrack.release();
            playing = false;
            // released is set and the decoder uninitialized under the same lock that DecodeHandler
            // holds when it checks released before native_decode.
            released = true;
            AudioCodec.native_uninit_decoder();

        }
        // Pending decode messages are dropped, then the thread is quit and joined before the
        // source stream is closed. This branch runs only while the decode thread is alive.
        decodeHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null && decodeThread.isAlive()) {
            Log.d(TAG, "quit thread %s", decodeThread.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decodeThread.quitSafely();
            } else {
                decodeThread.quit();
            }
            try {
                decodeThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, e);
            } finally {
                try {
                    if (sourceStream != null) {
                        Log.d(TAG, "FD " + sourceStream.getFD().toString());
                        sourceStream.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * start to play
     *
     * @param filePath   file to play
     * @param streamFile not used
     */
    public boolean play(String filePath, boolean streamFile) {
        // A second call while playing is rejected; stopPlayback or the end of playback clears the
        // flag.
        if (playing) {
            Log.e(TAG, "startPlay error, can not duplicate call play");
            return false;
        }
        if (!new File(filePath).exists()) {
            Log.e(TAG, "file [%s] not found", filePath);
            return false;
        }
        Log.d(TAG, "play file %s length [%d]", filePath, ((new File(filePath)).length()));
        startPlayback(filePath);
        // Returns false when startPlayback bailed out on an uninitialized track or an unopenable
        // file.
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }


    /**
     * 停止播放
     */
    public boolean stopPlayback() {
        if (playing) {
            // Releases everything, so the same instance cannot play again.
            releaseResources();
            return true;
        } else {
            return false;
        }
    }

    public void destroy() {
        if (!released) {
            releaseResources();
        }
        this.paused = false;
        // Clearing the callback makes any later notifyFinish a no-op.
        this.callback = null;
    }

    public boolean pause() {
        // Only the flag changes: the track keeps running and writeToTrack writes silence until
        // resume.
        this.paused = true;
        return true;
    }

    public boolean resume() {
        this.paused = false;
        return true;
    }


}
