package unnamed;

/**
 * Called when recording could not be started.
 */
public interface RecordStartErrorListener {
    void onStartError();
}
