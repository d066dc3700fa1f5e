/*
 * Receives diagnostic text in chunks through onOutput, then onComplete when a stage finishes.
 */
package unnamed;

public interface ProbeListener {
    void onOutput(String result);

    void onComplete();
}
