/*
 * Callback receiving the duration and output path of a finished recording.
 */
package unnamed;

public interface FinishListener {

    void onFinished(long duration, String path);

}
