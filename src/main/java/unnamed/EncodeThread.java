/*
 * Drains the PCM chunks queued on an AmrEncoder2 on its own thread, passing each to encodeChunk
 * with the current end-of-input flag, then closes the encoder's output stream. It stops when the
 * encoder is marked finished, or when input has ended and the queue is empty.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.concurrent.TimeUnit;

final class EncodeThread extends Thread {
	final AmrEncoder2 encoder;

	EncodeThread(AmrEncoder2 encoder) {
		this.encoder = encoder;
	}

	@Override
	public void run() {
		// 读取数据，写入到文件里
		while (!encoder.finished) {
			boolean tmpEof;
			// The end-of-input flag is read under the encoder's monitor, and that same snapshot is
			// passed to encodeChunk, so one iteration never sees two different values.
			synchronized (encoder) {
				tmpEof = encoder.inputEnded;
			}
			Log.d(VoiceRecorder.TAG, "ThreadAmr in :" + tmpEof + " cnt :"
					+ encoder.pendingChunks.size());
			// The loop exits only when no more input will arrive and every queued chunk has been
			// encoded. Chunks still waiting after input ended are encoded first.
			if (tmpEof && encoder.pendingChunks.isEmpty())
				break;
			PcmChunk tmpChunk;
			try {
				// The 550 ms timeout means finished and inputEnded are rechecked about twice a
				// second even when no chunk arrives. A timeout and an interrupt both just loop
				// again.
				tmpChunk = encoder.pendingChunks.poll(550, TimeUnit.MILLISECONDS);
			} catch (InterruptedException ex) {
				Log.d(VoiceRecorder.TAG, "ThreadAmr poll null");
				continue;
			}
			if (tmpChunk == null) {
				Log.d(VoiceRecorder.TAG, "poll byte null file:" + encoder.filePath);
				continue;
			}
			encoder.queueSize = encoder.pendingChunks.size();
			encoder.encodeChunk(tmpChunk, tmpEof);
		}
		// 关闭文件
		try {
			encoder.outputStream.close();
		} catch (Exception ex) {
			Log.e(VoiceRecorder.TAG, "close encoded file:" + encoder.filePath + "msg:" + ex.getMessage());
		}
		// releaseEncoder runs only when the loop left through the break, not when finished was
		// already set.
		if (!encoder.finished) {
			encoder.recorder.releaseEncoder();
			Log.d(VoiceRecorder.TAG, "finish Thread :" + encoder.filePath);
		}
	}
}
