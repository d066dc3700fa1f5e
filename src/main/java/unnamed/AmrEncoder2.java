package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.net.protocol.PByteArray;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Receives the PCM a VoiceRecorder reads for one AudioRecord session, queues it and lets an
 * EncodeThread encode it with the recorder's encoder into the output file.
 */
class AmrEncoder2 {
    // Encoder mode handed to initEncoder: 7 is AMR-NB 12.2 kbit/s (32-byte frames).
    private static final int AMR_MODE = 7;

    final VoiceRecorder recorder;
    final int sessionId;
    final BlockingQueue<PcmChunk> pendingChunks = new LinkedBlockingQueue<PcmChunk>();
    // Set when encoding fails; the thread then stops without releasing the encoder.
    volatile boolean finished = false;
    // Set by finish(); guarded by this.
    boolean inputEnded = false;
    String filePath;
    OutputStream outputStream;
    int queueSize;
    int pendingCount;

    AmrEncoder2(VoiceRecorder recorder, int sessionId) {
        this.recorder = recorder;
        this.sessionId = sessionId;
    }

    void openOutput(String path) {
        filePath = path;
        try {
            outputStream = new AmrOutputStream(path);
        } catch (IOException e) {
            Log.e(VoiceRecorder.TAG, "open encoded file:" + path + " msg:" + e.getMessage());
            finished = true;
            return;
        }
        if (!recorder.initEncoder(AMR_MODE)) {
            Log.e(VoiceRecorder.TAG, "init encoder failed");
            finished = true;
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.e(VoiceRecorder.TAG, "close encoded file:" + path + " msg:" + e.getMessage());
            }
            recorder.stopRecording();
            recorder.notifyError(-1, path);
            return;
        }
        new EncodeThread(this).start();
    }

    void writeChunk(byte[] data, int size) {
        if (size <= 0 || finished) {
            return;
        }
        pendingChunks.offer(new PcmChunk(this, data, size));
        pendingCount = pendingChunks.size();
    }

    /**
     * The drain after a stop passes every read here, including empty and failed ones.
     */
    void write(byte[] data, int size) {
        writeChunk(data, size);
    }

    void finish() {
        synchronized (this) {
            inputEnded = true;
        }
    }

    final void encodeChunk(PcmChunk chunk, boolean eof) {
        byte[] pcm = chunk.data;
        if (chunk.length < pcm.length) {
            pcm = new byte[chunk.length];
            System.arraycopy(chunk.data, 0, pcm, 0, chunk.length);
        }
        PByteArray compressed = new PByteArray();
        boolean last = eof && pendingChunks.isEmpty();
        if (!recorder.encodePcm(last, pcm, compressed)) {
            return;
        }
        try {
            if (compressed.value != null) {
                outputStream.write(compressed.value);
            }
        } catch (IOException e) {
            Log.e(VoiceRecorder.TAG, "write encoded file:" + filePath + " msg:" + e.getMessage());
            finished = true;
        }
        pendingCount = pendingChunks.size();
    }
}
