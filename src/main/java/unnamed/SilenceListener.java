/*
 * Callback that runs on the Timer thread when SilenceDetector hears no sound in time.
 */
package unnamed;

public interface SilenceListener {
    void onSilence();
}
