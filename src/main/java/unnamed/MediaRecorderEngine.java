/*
 * Implements AudioRecorder on top of the platform MediaRecorder, always recording AMR-NB. start
 * notes the elapsed-realtime start, from which getDuration is derived. setFinishListener stops and
 * releases the recorder, then reports the elapsed time and output path to the listener. Once stop
 * or setFinishListener drops the MediaRecorder, every other call becomes a no-op.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

/**
 * 使用{@link MediaRecorder}实现的
 */
public class MediaRecorderEngine extends AudioRecorder {

  /**
   * Set to null by stop and setFinishListener. Every method checks for null, so later calls do
   * nothing, and prepare returns false.
   */
  MediaRecorder mediaRecorder;

  String outputPath;

  private long startTime;

  private long duration;
  
  public MediaRecorderEngine() {
    mediaRecorder = new MediaRecorder();
  }
  
  @Override
  public boolean prepare() throws IOException {
    if (mediaRecorder == null) {
      return false;
    }
    mediaRecorder.prepare();
    return true;
  }
  
  @Override
  public void setChannelCount(int channelCount) {
  }
  
  @Override
  public void start() {
    if (mediaRecorder != null) {
      startTime = SystemClock.elapsedRealtime();
      mediaRecorder.start();
    }
  }

  @Override
  public void stop() {
    if (mediaRecorder != null) {
      startTime = 0;
      // stop releases and drops the recorder outright, so this engine cannot record again
      // afterwards.
      mediaRecorder.release();
      mediaRecorder = null;
    }
  }

  @Override
  public void release() {
    if (mediaRecorder != null) {
      startTime = 0;
      // reset returns the recorder to its idle state but keeps it, so source, format, encoder and
      // output must be set again before prepare.
      mediaRecorder.reset();
    }
  }

  @Override
  public long getDuration() {
    // Returns 0 before start and after startTime is cleared. For example, a start at 10 000 ms
    // with the clock now at 12 500 ms gives 2 500.
    return startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0;
  }

  @Override
  public int getVolume() {
    return mediaRecorder == null ? 0 : mediaRecorder.getMaxAmplitude();
  }

  @Override
  public void setOutputPath(String path) {
    if (mediaRecorder != null) {
      this.outputPath = path;
      mediaRecorder.setOutputFile(path);
    }
  }

  @Override
  public void setMaxDuration(int maxDuration) {
    if (mediaRecorder != null) {
      mediaRecorder.setMaxDuration(maxDuration);
    }
  }

  @Override
  public void setAudioSource(int audioSource) {
    if (mediaRecorder != null) {
      mediaRecorder.setAudioSource(audioSource);
      // MediaRecorder needs the source first, then the output format, then the encoder. The output
      // file can only be set after the format, so setOutputPath must follow this call.
      setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
      setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }
  }

  @Override
  public void setErrorListener(final ErrorListener errorListener) {
    super.setErrorListener(errorListener);
    if (mediaRecorder != null) {
      // Errors go to RecorderErrorListener, which reports code -1 with outputPath through this
      // engine.
      mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
    }
  }

  public void setAudioEncoder(int encoder) {
    if (mediaRecorder != null) {
      mediaRecorder.setAudioEncoder(encoder);
    }
  }

  public void setOutputFormat(int format) {
    if (mediaRecorder != null) {
      mediaRecorder.setOutputFormat(format);
    }
  }

  @Override
  public void setFinishListener(FinishListener finishListener) {
    if (mediaRecorder == null) {
      startTime = 0;
      if (finishListener != null) {
        // With no recorder left there is nothing to measure, so the listener gets zero duration
        // and an empty path.
        finishListener.onFinished(0, "");
      }
    } else {
      try {
        mediaRecorder.stop();
      } catch (RuntimeException e) {
        // Stop fails when nothing was recorded; the recorder is still released below.
      }
      mediaRecorder.release();
      mediaRecorder = null;
      // The duration is computed before startTime is cleared, since clearing it first would lose
      // the start point.
      duration = SystemClock.elapsedRealtime() - startTime;
      startTime = 0;
      if (finishListener != null) {
        finishListener.onFinished(duration, outputPath);
      }
    }
  }

}
