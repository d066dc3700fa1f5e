/*
 * Handles each periodic notification from the recording AudioRecord. It checks the platform and
 * recorder state and the time limit, then reads one buffer from the shared record under bufferLock
 * and feeds it to the silence monitor. It tracks the peak sample and hands the bytes to an
 * AmrEncoder2, which is created and given the output path on the first read.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;

class PeriodicReadListener implements AudioRecord.OnRecordPositionUpdateListener {
  final VoiceRecorder recorder;

  PeriodicReadListener(VoiceRecorder recorder) {
    super();
    this.recorder = recorder;
  }

  @Override
  public void onMarkerReached(AudioRecord recorder) {
    /* intentionally empty */
  }

  @Override
  public void onPeriodicNotification(AudioRecord record) {
    // The cast requires that this listener is only registered on IdentifiedAudioRecord instances.
    IdentifiedAudioRecord tmprecorder = (IdentifiedAudioRecord) record;
    int recordState = tmprecorder.getRecordingState();

    if (recordState == AudioRecord.RECORDSTATE_STOPPED) {
      Log.w(VoiceRecorder.TAG, "sys recorder has been stopped");
      return;
    }
    if (recorder.recorderState == RecorderState2.STOPPED) {
      Log.w(VoiceRecorder.TAG, "recorder has been stopped");
      return;
    }
    // A zero startTime means recording never started, so the recorder is stopped rather than read.
    if (recorder.startTime == 0) {
      Log.w(VoiceRecorder.TAG, "recorder may not started");
      recorder.stopRecording();
      return;
    }
    long duration = SystemClock.elapsedRealtime() - recorder.startTime;
    // A maxDuration of 0 or less disables the limit. For example, with a limit of 60 000 and 60
    // 500 ms elapsed, recording stops and error 0 is reported with the output path.
    if (recorder.maxDuration > 0 && duration > recorder.maxDuration) {
      Log.w(VoiceRecorder.TAG, "Stop now ! expire duration ms:" + duration);
      recorder.stopRecording();
      recorder.notifyError(0, recorder.outputPath);
      return;
    }

    byte[] tmpBuffer = new byte[recorder.bufferBytes];
    int readBytes;

    // bufferLock serializes reads of sharedRecord. A null record here means it was released after
    // the earlier checks.
    synchronized (VoiceRecorder.bufferLock) {
      if (VoiceRecorder.sharedRecord == null) {
        return;
      }
      long readStart = SystemClock.elapsedRealtime();
      readBytes = VoiceRecorder.sharedRecord.read(tmpBuffer, 0, recorder.bufferBytes - 0);
      Log.d(VoiceRecorder.TAG, "read coast time %d", SystemClock.elapsedRealtime() - readStart);
      recorder.silenceMonitor.feed(tmpBuffer);
    }

    // read returns a negative error code on failure. That code is reported as -1, unless the
    // recorder was stopped meanwhile.
    if (readBytes < 0) {
      if (recorder.recorderState == RecorderState2.STOPPED) {
        Log.w(VoiceRecorder.TAG, "recorder has been stopped");
        return;
      }
      recorder.stopRecording();
      recorder.notifyError(-1, recorder.outputPath);
      return;
    }
    recorder.totalBytes += readBytes;
    processSamples(tmpBuffer, readBytes);
    synchronized (VoiceRecorder.callbackLock) {
      // Only the encoder bound to this record's session id gets data. A chunk from a record with
      // another session id is dropped.
      if ((recorder.dataCallback == null) || (recorder.dataCallback.sessionId == tmprecorder.getSessionId())) {
        if (recorder.dataCallback == null) {// first time
          recorder.dataCallback = new AmrEncoder2(recorder, tmprecorder.getSessionId());
          recorder.dataCallback.openOutput(recorder.outputPath);
        }
        recorder.dataCallback.writeChunk(tmpBuffer, readBytes);
      }
    }
  }

  // 记录16位PCM样本中的最大值
  private void processSamples(byte[] chunk, int size) {
    // Samples are two bytes each, so an odd trailing byte is ignored.
    for (int pos = 0; pos < size / 2; pos++) {
      short sample = toSample(chunk[pos * 2], chunk[pos * 2 + 1]);
      // Only the highest signed value is kept, so negative swings never raise it. For example,
      // bytes 0x10,0x02 give 528.
      if (sample > recorder.pendingFrames) {
        recorder.pendingFrames = sample;
      }
    }
  }

  private short toSample(byte low, byte high) {
    // Little-endian: the low byte is masked to stop sign extension, and the high byte supplies the
    // sign. For example, 0xFF,0x7F gives 32767.
    return (short) ((low & 0xff) | (high << 8));
  }
}
