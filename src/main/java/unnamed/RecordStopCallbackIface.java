/*
 * Receives a stop's duration and path; -1 marks a failed stop, and 0 with an empty path means
 * there was no engine.
 */
package unnamed;

public interface RecordStopCallbackIface {
    void onStop(long duration, String path);
}
