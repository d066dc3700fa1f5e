/*
 * Reports a MediaRecorder error through the engine as code -1 with its output path. It then
 * releases the recorder and prints any exception the release throws.
 */
package unnamed;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {
  RecorderErrorListener(MediaRecorderEngine engine) {
    super();
    this.engine = engine;
  }

  final MediaRecorderEngine engine;

  @Override
  public void onError(MediaRecorder mr, int what, int extra) {
    engine.notifyError(-1, engine.outputPath);
    try {
      engine.mediaRecorder.release();
    } catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }
}
