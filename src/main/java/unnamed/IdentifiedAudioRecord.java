/*
 * Wraps AudioRecord so each instance has an id. On API 16 and above the id is the platform audio
 * session id; below that it is a process-wide counter value.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

public class IdentifiedAudioRecord extends AudioRecord {
  private static final AtomicInteger INSTANCE_COUNTER = new AtomicInteger(0);

  private int instanceId;

  public IdentifiedAudioRecord(int audioSource, int sampleRateInHz, int channelConfig,
      int audioFormat, int bufferSizeInBytes) {
    super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    instanceId = INSTANCE_COUNTER.incrementAndGet();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public int getSessionId() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return getAudioSessionId();
    }
    // Counter ids start at 1 and rise with each construction, so records built in one process get
    // distinct ids.
    return instanceId;
  }
}
